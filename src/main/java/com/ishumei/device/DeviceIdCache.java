/*
 * Keeps one device identifier in several places at once, in private SharedPreferences files of the
 * app and in files under external storage, so it can be read back from whichever copy is still
 * present. init builds six Store objects from the organization and public key. writeAll copies an
 * ID into two of them, readAny returns the first non-empty value from three preference-backed
 * stores, and fillInfo reports each store's value separately on a RequestParams. Every store
 * extends LockedStore, which wraps reads and writes in a fair read-write lock; FileStore and
 * SpStore do the file and preference access, and subclasses only supply paths, names or keys. init
 * must run on the getInstance object before the other methods, which use the fields it sets.
 */
package com.ishumei.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.ishumei.device.FetchTask;
import com.ishumei.dfp.SMSDK;
import com.ishumei.io.Base64Codec;
import com.ishumei.io.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import strings.StringDecoder;

public class DeviceIdCache {
    /**
     * Set by init; each store field is null until init runs, and stays null if an earlier
     * constructor in init throws.
     */
    private Store packageNameStore;
    private Store encryptedFileStore;
    private Store fallbackPrefs;
    private Store listFileStore;
    private Store packageKeyStore;
    private static String tag;
    /**
     * Created lazily by getInstance; the private constructor makes that the only way to get an
     * instance.
     */
    private static DeviceIdCache instance;
    private Store encodedFileStore;

    /**
     * Tries the package-name store, then the package-key store, then the fallback preferences, and
     * returns the first non-empty value; the file-backed stores are not consulted here. Example:
     * if the first yields "" and the second "abc", the result is "abc" and the third is never
     * read. Returns "" when all three are empty.
     */
    public final synchronized String readAny() {
        for (Store store : Arrays.<Store>asList(this.packageNameStore, this.packageKeyStore, this.fallbackPrefs)) {
            String read = store.read();
            if (!TextUtils.isEmpty(read)) {
                return read;
            }
        }
        return "";
    }

    /**
     * Returns "" before init has created the store; afterwards it returns the store's read result,
     * which is "" when the lock can't be taken within 50 ms.
     */
    public final synchronized String readFromPackageNameStore() {
        if (this.packageNameStore == null) {
            return "";
        }
        return this.packageNameStore.read();
    }

    /**
     * Walks the list in order and returns the first non-empty value; a store that throws is
     * skipped rather than ending the search, and "" comes back when none yields a value.
     */
    private static String firstNonEmpty(List<Store> stores) {
        for (Store store : stores) {
            try {
                String read = store.read();
                if (!TextUtils.isEmpty(read)) {
                    return read;
                }
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * Copies each of the six stores' current values into its own field of params, plus the readAny
     * result; each read takes that store's read lock in turn, so the values are not read as one
     * snapshot.
     */
    final void fillInfo(RequestParams params) {
        params.setPackageNameStoreId(this.packageNameStore.read());
        params.setEncryptedFileStoreId(this.encryptedFileStore.read());
        params.setFallbackPrefsId(this.fallbackPrefs.read());
        params.setListFileStoreId(this.listFileStore.read());
        params.setPackageKeyStoreId(this.packageKeyStore.read());
        params.setEncodedFileStoreId(this.encodedFileStore.read());
        params.setAnyStoredId(readAny());
    }

    /**
     * Only the package-name preferences and the encrypted external files are written here. The
     * null checks let a call before init, or after a partly failed init, simply do less.
     */
    final void writeAll(String deviceId) {
        if (this.packageNameStore != null) {
            this.packageNameStore.write(deviceId);
        }
        if (this.encryptedFileStore != null) {
            this.encryptedFileStore.write(deviceId);
        }
    }

    /**
     * Builds the stores in a fixed order; if a constructor throws, the remaining fields keep their
     * previous values and the exception is swallowed. Calling it again replaces the stores with
     * new ones for the given organization and key.
     */
    public final synchronized void init(String organization, String publicKey) {
        try {
            this.packageNameStore = new PackageNameStore(publicKey);
            this.encryptedFileStore = new EncryptedFileStore(publicKey, organization);
            this.fallbackPrefs = new FallbackSpStore((byte) 0);
            this.listFileStore = new ListFileStore();
            this.packageKeyStore = new PackageKeyStore((byte) 0);
            this.encodedFileStore = new EncodedFileStore(organization);
        } catch (Exception ignored) {
        }
    }


    static final class PackageNameStore extends SpStore {
        private String storeName;

        /**
         * Names both the preferences file and the key by Base64 of the public key, a fixed
         * separator and the package name. Without an application context storeName stays null, and
         * SpStore then skips every read and write because the name is empty.
         */
        PackageNameStore(String publicKey) {
            super((byte) 0);
            Context applicationContext = FetchTask.appContext;
            if (applicationContext == null) {
                return;
            }
            try {
                this.storeName = Base64Codec.encodeString(
                        publicKey + StringDecoder.decode("", "") + applicationContext.getPackageName());
            } catch (Exception ignored) {
            }
        }

        @Override
        protected final String getPrefsName() {
            return this.storeName;
        }

        @Override
        protected final String getKey() {
            return this.storeName;
        }
    }

    /**
     * Uses a preferences file and key taken from fixed constants, independent of the app, key or
     * organization.
     */
    static final class FallbackSpStore extends SpStore {
        private FallbackSpStore() {
            super((byte) 0);
        }

        /**
         * The byte argument is ignored; it only selects this package-visible constructor over the
         * private no-argument one, the same pattern used by the other stores.
         */
        FallbackSpStore(byte unused) {
            this();
        }

        @Override
        protected final String getPrefsName() {
            return StringUtils.unmaskString(StringDecoder.decode("", ""));
        }

        @Override
        protected final String getKey() {
            return StringUtils.unmaskString(StringDecoder.decode("", ""));
        }
    }

    /**
     * Puts the same file name, a fixed salt followed by the organization, under each of four fixed
     * directories relative to external storage.
     */
    static final class EncryptedFileStore extends FileStore {
        private static final String[] dirs = {
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", ""))
        };
        private static final String salt = StringUtils.unmaskString(StringDecoder.decode("", ""));
        private String baseName;
        private List<String> paths;

        /**
         * In init keyPrefix is the public key and keySuffix is the organization.
         */
        EncryptedFileStore(String keyPrefix, String keySuffix) {
            super((byte) 0);
            String fileName = salt + keySuffix;
            this.baseName = keyPrefix;
            this.paths = new ArrayList<>();
            for (String dir : dirs) {
                this.paths.add(dir + File.separator + fileName);
            }
        }


        /**
         * Overrides write rather than writeValue, so the Base64 text of key, separator and value
         * passes through LockedStore's lock and empty check before FileStore.writeValue. readValue
         * is not overridden, so reads return that encoded text as stored.
         */
        @Override
        public final void write(String value) {
            try {
                super.write(Base64Codec.encode(
                        (baseName + StringDecoder.decode("", "") + value).getBytes()));
            } catch (IOException ignored) {
            }
        }

        @Override
        protected final List<String> getPaths() {
            return this.paths;
        }
    }

    /**
     * A single fixed path under external storage; writeAll never writes it and readAny skips it,
     * so only fillInfo reports whatever is already there.
     */
    static final class ListFileStore extends FileStore {
        private static final String defaultName = StringUtils.unmaskString(StringDecoder.decode("", ""));
        private List<String> paths = new ArrayList<>();

        ListFileStore() {
            super((byte) 0);
            paths.add(defaultName);
        }

        @Override
        protected final List<String> getPaths() {
            return this.paths;
        }
    }

    static final class EncodedFileStore extends FileStore {
        /**
         * The empty first entry puts the file directly under the external root: with root /sdcard
         * the path is /sdcard + / + / + name, which File normalises to /sdcard/name.
         */
        private static final String[] dirs = {
                "",
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", "")),
                StringUtils.unmaskString(StringDecoder.decode("", "")),
        };
        private static final String salt = StringUtils.unmaskString(StringDecoder.decode("", ""));
        private String fileName;
        private List<String> paths;

        EncodedFileStore(String keySuffix) {
            super((byte) 0);
            // fileName is the salt followed by the organization; it is also passed to SMSDK.xx6
            // when reading.
            this.fileName = salt + keySuffix;
            this.paths = new ArrayList<>();
            for (String dir : dirs) {
                this.paths.add(dir + File.separator + fileName);
            }
        }

        @Override
        protected final List<String> getPaths() {
            return this.paths;
        }

        /**
         * Passes the raw file text with fileName to SMSDK.xx6 and returns that result; an empty or
         * missing file gives "" without calling it.
         */
        @Override
        public final String readValue() {
            String readValue = super.readValue();
            if (TextUtils.isEmpty(readValue)) {
                return "";
            }
            return SMSDK.xx6(readValue, fileName);
        }
    }

    /**
     * The preferences name and key are both Base64 of the package name plus a fixed suffix,
     * recomputed on each call from FetchTask.appContext; with no context they are null and SpStore
     * skips the access.
     */
    static final class PackageKeyStore extends SpStore {
        private static final String suffix = StringUtils.unmaskString(StringDecoder.decode("", ""));

        private PackageKeyStore() {
            super((byte) 0);
        }

        PackageKeyStore(byte unused) {
            this();
        }

        @Override
        protected final String getPrefsName() {
            Context applicationContext = FetchTask.appContext;
            if (applicationContext == null) {
                return null;
            }
            return Base64Codec.encodeString(applicationContext.getPackageName() + suffix);
        }

        @Override
        protected final String getKey() {
            return getPrefsName();
        }

        /**
         * Passes the stored text and the current prefs name to SMSDK.xx6; a missing or empty entry
         * returns "" without calling it.
         */
        @Override
        public final String readValue() {
            String readValue = super.readValue();
            if (TextUtils.isEmpty(readValue)) {
                return "";
            }
            return SMSDK.xx6(readValue, getPrefsName());
        }
    }

    abstract static class FileStore extends LockedStore {
        private FileStore() {
            super((byte) 0);
        }

        FileStore(byte unused) {
            this();
        }

        /**
         * getPaths entries are joined to this external storage root with a separator.
         */
        private static String externalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        /**
         * Does nothing without the permission checked by Base64Codec.hasPermission, or when
         * getPaths is null or empty. Each path is handled alone: an existing file is left
         * untouched, so the first value written to a location is kept, and an error on one path
         * doesn't stop the others.
         */
        @Override
        public final void writeValue(String value) {
            List<String> paths;
            try {
                if (!Base64Codec.hasPermission(StringDecoder.decode("", ""))) {
                    return;
                }
                paths = getPaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }
                String externalRoot = externalRoot();
                for (String path : paths) {
                    File file = new File(externalRoot + File.separator + path);
                    try {
                        if (file.exists()) {
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        // the value is written under a second name and then renamed into place
                        File file2 = new File(file.getPath() + StringDecoder.decode("", ""));
                        // An empty value throws, which the per-path catch turns into skipping this
                        // path.
                        if (StringUtils.isEmpty(value)) {
                            throw new IOException(StringDecoder.decode("", ""));
                        }

                        Writer fileWriter = null;
                        try {
                            fileWriter = new FileWriter(file2);
                            fileWriter.write(value);
                        } finally {
                            if (fileWriter != null) {
                                fileWriter.close();
                            }
                        }
                        file2.renameTo(file);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns the contents of the first existing path in getPaths order. Without the
         * permission the result is "", with no paths it is null, and with no existing file it is
         * ""; a read error on one path moves on to the next.
         */
        @Override
        public String readValue() {
            try {
                if (!Base64Codec.hasPermission(StringDecoder.decode("", ""))) {
                    return "";
                }
                List<String> paths = getPaths();
                if (paths == null || paths.size() == 0) {
                    return null;
                }
                String externalRoot = externalRoot();
                for (String path : paths) {
                    File file = new File(externalRoot + File.separator + path);
                    try {
                        if (file.exists()) {
                            return Base64Codec.readFile(file);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
            return "";
        }

        protected abstract List<String> getPaths();
    }

    abstract static class SpStore extends LockedStore {
        private SpStore() {
            super((byte) 0);
        }

        SpStore(byte unused) {
            this();
        }

        protected abstract String getKey();

        protected abstract String getPrefsName();

        private static SharedPreferences getPrefs(String name) {
            Context applicationContext = FetchTask.appContext;
            if (applicationContext == null) {
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
            return applicationContext.getSharedPreferences(name, 0);
        }

        @Override
        public final void writeValue(String value) {
            try {
                String prefsName = getPrefsName();
                String key = getKey();
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
                    return;
                }
                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString(key, value);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read in this process already sees the value.
                    edit.apply();
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns null when the name or key is empty or there is no context, and "" when the key
         * is absent or an exception occurs; callers test with TextUtils.isEmpty, which treats both
         * alike.
         */
        @Override
        public String readValue() {
            try {
                String prefsName = getPrefsName();
                String key = getKey();
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
                    return null;
                }
                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs == null) {
                    return null;
                }
                return prefs.getString(key, "");
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Reads and writes one preferences file and key, both taken from fixed constants.
     */
    static final class DefaultSpStore extends SpStore {
        private static final String prefsName = StringUtils.unmaskString(StringDecoder.decode("", ""));
        private static final String keyName = StringUtils.unmaskString(StringDecoder.decode("", ""));

        DefaultSpStore() {
            super((byte) 0);
        }

        @Override
        protected final String getPrefsName() {
            return prefsName;
        }

        @Override
        protected final String getKey() {
            return keyName;
        }
    }

    abstract static class LockedStore implements Store {
        /**
         * A fair lock: waiting threads get it roughly in arrival order, so a steady stream of
         * reads can't hold back a waiting write indefinitely.
         */
        private ReadWriteLock lock;

        @Override
        public final String read() {
            try {
                // Waits at most 50 ms for the read lock; if a write holds it longer, or the thread
                // is interrupted, read returns "" instead of blocking.
                if (this.lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return readValue();
                    } finally {
                        this.lock.readLock().unlock();
                    }
                }
            } catch (Exception ignored) {
            }
            return "";
        }

        protected abstract String readValue();


        @Override
        public void write(String value) {
            // Null or empty values return here before any lock is taken.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                this.lock.writeLock().lock();
                writeValue(value);
            } catch (Exception ignored) {
            } finally {
                this.lock.writeLock().unlock();
            }
        }

        protected abstract void writeValue(String value);

        private LockedStore() {
            this.lock = new ReentrantReadWriteLock(true);
        }

        LockedStore(byte unused) {
            this();
        }
    }

    /**
     * Double-checked creation: the unlocked test avoids the class lock once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DeviceIdCache getInstance() {
        if (instance == null) {
            synchronized (DeviceIdCache.class) {
                if (instance == null) {
                    instance = new DeviceIdCache();
                }
            }
        }
        return instance;
    }

    private DeviceIdCache() {
    }

    /**
     * In LockedStore, read reports failures and lock timeouts as "" instead of throwing, and write
     * ignores empty input.
     */
    interface Store {
        public abstract String read();

        public abstract void write(String value);
    }

    /**
     * Returns "" before init; afterwards it returns the stored text, which is still Base64 encoded
     * because this store only encodes on write.
     */
    public final synchronized String readFromEncryptedFileStore() {
        if (this.encryptedFileStore == null) {
            return "";
        }
        return this.encryptedFileStore.read();
    }

}
