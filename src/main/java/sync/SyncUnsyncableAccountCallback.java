/*
 * Carries the one-way call onUnsyncableAccount(boolean) over binder. Stub turns transaction
 * FIRST_CALL_TRANSACTION into that call, and Proxy sends the same code with FLAG_ONEWAY, so no
 * reply parcel is used in either direction. asInterface returns the local object for same-process
 * binders and a Proxy for the rest.
 */
package sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncUnsyncableAccountCallback extends IInterface {
    void onUnsyncableAccount(boolean doInitialSync) throws RemoteException;

    abstract class Stub extends Binder implements SyncUnsyncableAccountCallback {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor is answered directly, without any interface token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("android.content.ISyncAdapterUnsyncableAccountCallback");
                return true;
            }
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("android.content.ISyncAdapterUnsyncableAccountCallback");
            // Any non-zero int becomes true; nothing is written to reply, because one-way callers
            // never read it.
            onUnsyncableAccount(0 != data.readInt());
            return true;
        }

        private static class Proxy implements SyncUnsyncableAccountCallback {
            /**
             * Used only when the one-way transact returns false; getDefaultImpl returns it.
             */
            public static SyncUnsyncableAccountCallback sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onUnsyncableAccount(boolean doInitialSync) throws RemoteException {
                // Only a data parcel is needed, since a one-way transaction carries no reply; it
                // is recycled in the finally block.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.content.ISyncAdapterUnsyncableAccountCallback");
                    // The boolean travels as an int, 1 or 0, matching the non-zero test in Stub.
                    data.writeInt(doInitialSync ? 1 : 0);
                    // one-way call: no reply parcel
                    if (this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Reached only when transact returned false and a default implementation
                    // exists, so the call runs locally instead.
                    Stub.getDefaultImpl().onUnsyncableAccount(doInitialSync);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null; otherwise the local object if it implements this interface,
         * else a Proxy around the binder.
         */
        public static SyncUnsyncableAccountCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iIn = iBinder.queryLocalInterface("android.content.ISyncAdapterUnsyncableAccountCallback");
            if (iIn != null && iIn instanceof SyncUnsyncableAccountCallback) {
                return (SyncUnsyncableAccountCallback) iIn;
            }
            return new Proxy(iBinder);
        }

        public static SyncUnsyncableAccountCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

}
