package com.ishumei.deviceid.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import strings.StringDecoder;

public final class ServiceBinderIdProvider extends TimedIdProvider {
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection;
    private final Context context;
    ServiceBinderIdProvider(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    binderQueue.put(iBinder);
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
                IBinder binder = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String identifier;

                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    identifier = reply.readString();
                } catch (Throwable e) {
                    // The binding is only released when the call fails.
                    data.recycle();
                    reply.recycle();
                    context.unbindService(connection);
                    return "";
                }
                data.recycle();
                reply.recycle();
                return identifier;
            } catch (Exception ignored) {}
        }

        return "";
    }
}
