/*
 * Implements the receiving side of the "android.content.ISyncAdapter" binder interface by hand.
 * onTransact checks each incoming transaction's interface token, reads the arguments in order from
 * the parcel, calls one of the four abstract methods and writes the reply. A subclass of Stub
 * supplies those methods. The caller must use the same code mapping: FIRST_CALL_TRANSACTION is
 * checkUnsyncableAccount, then startSync, initialize and getSyncAdapterBinder at +1, +2 and +3.
 */
package sync;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncAdapter extends IInterface {
    void initialize(SyncContext syncContext) throws RemoteException;

    void checkUnsyncableAccount(SyncUnsyncableAccountCallback syncUnsyncableAccountCallback) throws RemoteException;

    IBinder getSyncAdapterBinder() throws RemoteException;

    void startSync(SyncContext syncContext, String authority, Account account, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements SyncAdapter {

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly instead of a proxy.
            this.attachInterface(this, "android.content.ISyncAdapter");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION only asks for the descriptor and is answered without reading
            // any arguments.
            if (code != INTERFACE_TRANSACTION) {
                if (code != FIRST_CALL_TRANSACTION) {
                    if (code != FIRST_CALL_TRANSACTION + 1) {
                        if (code != FIRST_CALL_TRANSACTION + 2) {
                            if (code != FIRST_CALL_TRANSACTION + 3) {
                                return super.onTransact(code, data, reply, flags);
                            }
                            // enforceInterface throws SecurityException when the caller's
                            // interface token does not match the descriptor.
                            data.enforceInterface("android.content.ISyncAdapter");
                            IBinder binder = getSyncAdapterBinder();
                            reply.writeNoException();
                            reply.writeStrongBinder(binder);
                            return true;
                        }
                        data.enforceInterface("android.content.ISyncAdapter");
                        initialize(SyncContext.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    data.enforceInterface("android.content.ISyncAdapter");
                    // Arguments are read in the writer's order: callback binder, authority string,
                    // then for the account and for the extras a presence int (0 means null)
                    // followed by the parcelable itself.
                    startSync(SyncContext.Stub.asInterface(data.readStrongBinder()), data.readString(), 0 != data.readInt() ? Account.CREATOR.createFromParcel(data) : null, 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface("android.content.ISyncAdapter");
                checkUnsyncableAccount(SyncUnsyncableAccountCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            reply.writeString("android.content.ISyncAdapter");
            return true;
        }
    }
}
