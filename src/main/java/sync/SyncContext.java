/*
 * Carries the single call onFinished(SyncResult) over binder in both directions. Stub decodes the
 * incoming transaction FIRST_CALL_TRANSACTION + 1 into onFinished, and Proxy encodes an outgoing
 * call with the same code. asInterface picks between them: the local object when the binder lives
 * in this process, a Proxy otherwise.
 */
package sync;

import android.content.SyncResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncContext extends IInterface {
     void onFinished(SyncResult syncResult) throws RemoteException;

    abstract class Stub extends Binder implements SyncContext {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("android.content.ISyncContext");
                return true;
            }
            // Only code FIRST_CALL_TRANSACTION + 1 is handled, matching what Proxy sends; anything
            // else goes to Binder.
            if (code != FIRST_CALL_TRANSACTION + 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("android.content.ISyncContext");
            // A leading int flags whether a SyncResult follows: non-zero means read it, zero means
            // pass null.
            onFinished(0 != data.readInt() ? SyncResult.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements SyncContext {
            /**
             * Fallback target read through getDefaultImpl when the remote transact returns false.
             */
            public static SyncContext sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onFinished(SyncResult result) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.content.ISyncContext");
                    // The presence int comes before the result, matching what Stub reads on the
                    // other side.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // When transact reports false and a default implementation is set, the call is
                    // repeated locally; otherwise readException rethrows any exception the remote
                    // side wrote into the reply.
                    if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFinished(result);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }

        /**
         * A null binder gives null; a same-process object registered under the descriptor is
         * returned as is; any other binder is wrapped in a new Proxy.
         */
        public static SyncContext asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iIn = iBinder.queryLocalInterface("android.content.ISyncContext");
            if (iIn != null && iIn instanceof SyncContext) {
                return (SyncContext) iIn;
            }
            return new Proxy(iBinder);
        }

        public static SyncContext getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

}
