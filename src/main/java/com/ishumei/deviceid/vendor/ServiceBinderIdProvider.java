/*
 * Gets an identifier from a bound service over raw Binder calls. load binds with an explicit
 * intent carrying this app's package name, and the connection callback passes the IBinder across a
 * one-slot queue. load then sends a transaction with an interface token and reads back a string.
 * After a successful bind the service is unbound on every path, and any failure gives an empty
 * string.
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

public final class ServiceBinderIdProvider extends TimedIdProvider {
    /**
     * Capacity one: the callback thread puts the binder and load's thread takes it, so the queue
     * carries the handoff between the two threads.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection;
    private final Context context;
    ServiceBinderIdProvider(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                try {
                    binderQueue.put(binder);
                } catch (InterruptedException ignored) {}
            }
            @Override
            public void onServiceDisconnected(ComponentName componentName) {}
        };
        this.context = context;
    }

    @Override
    public final String load() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
        intent.setAction(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());

        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // the caller waits 150 ms for the id: wait no longer for the service
                IBinder binder = binderQueue.poll(150, TimeUnit.MILLISECONDS);
                // If the poll times out, binder is null and transact throws, so the catch below
                // returns an empty string.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String identifier;

                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    // The code FIRST_CALL_TRANSACTION + 2 picks the remote interface's third
                    // method, so it must match that interface's method order.
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    identifier = reply.readString();
                } catch (Throwable e) {
                    data.recycle();
                    reply.recycle();
                    return "";
                }
                data.recycle();
                reply.recycle();
                return identifier;
            } catch (Exception ignored) {
            } finally {
                // Also runs on each return above, so the connection is released whenever
                // bindService succeeded.
                context.unbindService(connection);
            }
        }

        return "";
    }
}
