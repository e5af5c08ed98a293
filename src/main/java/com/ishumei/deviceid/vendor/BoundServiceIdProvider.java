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

    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    private ServiceConnection connection;

    private Context context;

    BoundServiceIdProvider(Context context) {
        connection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    binderQueue.put(iBinder);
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
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // the caller waits 150 ms for the id: wait no longer for the service
                IBinder iBinder = this.binderQueue.poll(150, TimeUnit.MILLISECONDS);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(
                            "",
                            ""));
                    iBinder.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    result = obtain2.readString();
                } catch (Throwable th) {
                }
                obtain.recycle();
                obtain2.recycle();
            } catch (Exception e) {
            } finally {
                context.unbindService(connection);
            }
        }
        return result;
    }

}
