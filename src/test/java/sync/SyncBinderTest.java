/*
 * Sends raw parcels to a sync adapter Stub as the system would. Each test checks that the call
 * reaches the adapter and that its answer travels back through the binder passed in. The adapter,
 * the sync context and the unsyncable callback all append to one list, so the order of entries
 * shows the path of the call. JUnit makes a new instance for each test, so the list starts empty
 * every time.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncBinderTest {

    private final List<Object> got = new ArrayList<>();

    /** An adapter that finishes each sync at once and tells the callback the account is syncable. */
    private final SyncAdapter.Stub adapter = new SyncAdapter.Stub() {
        @Override
        public void initialize(SyncContext syncContext) { }

        @Override
        public void checkUnsyncableAccount(SyncUnsyncableAccountCallback callback) throws RemoteException {
            callback.onUnsyncableAccount(true);
        }

        @Override
        public IBinder getSyncAdapterBinder() {
            return this;
        }

        @Override
        public void startSync(SyncContext syncContext, String authority, Account account, Bundle extras) throws RemoteException {
            got.add(authority + " " + account.name);
            SyncResult result = new SyncResult();
            result.stats.numInserts = 3;
            // Finishing inside startSync puts the result into the list right after the authority
            // and account.
            syncContext.onFinished(result);
        }
    };

    private final SyncContext.Stub context = new SyncContext.Stub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onFinished(SyncResult syncResult) {
            // numInserts is a long, so the list holds 3L and the expected list has to say 3L, not
            // 3.
            got.add(syncResult.stats.numInserts);
        }
    };

    private final SyncUnsyncableAccountCallback.Stub callback = new SyncUnsyncableAccountCallback.Stub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onUnsyncableAccount(boolean doInitialSync) {
            got.add(doInitialSync);
        }
    };

    /** Sends one call to the adapter's binder as the system does, then reads the reply. */
    private void call(int code, IBinder binder, boolean withAccount) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The parcel follows the layout the adapter reads: interface token, then the reply
            // binder. For startSync it continues with the authority, a 1 marking a present
            // Account, the account itself and a 0 marking no Bundle.
            data.writeInterfaceToken("android.content.ISyncAdapter");
            data.writeStrongBinder(binder);
            if (withAccount) {
                data.writeString("auth");
                data.writeInt(1);
                new Account("ann", "t").writeToParcel(data, 0);
                data.writeInt(0);
            }
            adapter.transact(code, data, reply, 0);
            // Rethrows any exception the adapter wrote into the reply, so a failed call fails the
            // test.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when the call throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Test
    public void syncResultComesBackThroughTheContextProxy() throws RemoteException {
        call(IBinder.FIRST_CALL_TRANSACTION + 1, context, true);

        assertEquals(List.of("auth ann", 3L), got);
    }

    @Test
    public void unsyncableAnswerComesBackThroughTheCallbackProxy() throws RemoteException {
        call(IBinder.FIRST_CALL_TRANSACTION, callback, false);

        assertEquals(List.of(true), got);
    }

    @Test
    public void adapterAnswersItsBinder() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("android.content.ISyncAdapter");
        // The test expects this code to return the adapter's own binder in the reply.
        adapter.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
        reply.readException();
        assertSame(adapter, reply.readStrongBinder());
    }
}
