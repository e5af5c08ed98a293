/*
 * Binds to an external service named by an intent action and component, and waits for the
 * service's binder, which the connection callback passes through a one-slot queue. It then sends
 * binder transaction code 3 and reads the reply string as the device ID. Any failed step leaves
 * the result empty. Once the bind has succeeded, the service is unbound whatever happens
 * afterwards.
 */
package com.ishumei.deviceid.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

/**
 * 绑定外部服务，通过 binder 事务读取设备ID。
 */
public final class BoundServiceIdProvider extends TimedIdProvider {

    /**
     * Capacity one: the connection callback hands over a single binder, and load takes it with a
     * timed poll.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    private ServiceConnection connection;

    private Context context;

    BoundServiceIdProvider(Context context) {
        connection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder binder) {
                try {
                    // put blocks if an earlier binder was never taken, because the queue holds at
                    // most one.
                    binderQueue.put(binder);
                } catch (Exception e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        this.context = context;
    }

    @Override
    public final String load() {
        String result = "";
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("", ""));
        intent.setComponent(new ComponentName(
                StringDecoder.decode("", "")
                , StringDecoder.decode(""
                        , "")));
        // When bindService returns false, nothing is waited for, no unbind is done and the empty
        // result is returned.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // the caller waits 150 ms for the id: wait no longer for the service
                IBinder binder = this.binderQueue.poll(150, TimeUnit.MILLISECONDS);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(
                            "",
                            ""));
                    // If the poll timed out, binder is null, so transact throws, the Throwable
                    // catch keeps the result empty, and both parcels are still recycled below.
                    binder.transact(3, data, reply, 0);
                    // readException rethrows any failure the service wrote into the reply before
                    // the string is read.
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable th) {
                }
                data.recycle();
                reply.recycle();
            } catch (Exception e) {
            } finally {
                context.unbindService(connection);
            }
        }
        return result;
    }

}
