/*
 * Holds the values for one request as mutable fields, each tagged with a ParamName annotation that
 * carries a short key such as a1 or a124. Callers fill the object only through setters, and the
 * class declares no getters or other readers. The setters differ in access: some are public, most
 * are package-private and so callable only from the same package, and setNonce and setExtraHeaders
 * are private. Each setter stores its argument exactly as given, with no checks and no copying;
 * flag is the one field set by enableFlag instead of a plain setter.
 */
package com.ishumei.device;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestParams {
    /**
     * Keys are not contiguous: a11 is followed by a15, and many numbers up to a124 never appear. A
     * new field's key therefore cannot be inferred from its position, and reusing a key already in
     * this list would give two fields the same annotation value.
     */
    @ParamName(value = "a1")
    private String appId;
    @ParamName(value = "a2")
    private String anyStoredId;
    @ParamName(value = "a3")
    private String deviceId;
    @ParamName(value = "a4")
    private String sessionId;
    @ParamName(value = "a5")
    private String userId;
    @ParamName(value = "a6")
    private String platform;
    @ParamName(value = "a7")
    private String channel;
    @ParamName(value = "a8")
    private String version;
    /**
     * Numeric fields use boxed types such as Long and Integer, so null means the value was never
     * set, which is distinct from an explicit 0.
     */
    @ParamName(value = "a9")
    private Long timestamp;
    @ParamName(value = "a10")
    private String locale;
    @ParamName(value = "a11")
    private String timezone;
    @ParamName(value = "a15")
    private String networkType;
    /**
     * List, Map and Set fields hold whatever reference the setter received, so they share state
     * with the caller's collection.
     */
    @ParamName(value = "a17")
    private List<String> events;
    @ParamName(value = "a18")
    private Map<String, String> headers;
    @ParamName(value = "a19")
    private String referrer;
    @ParamName(value = "a21")
    private String nonce;
    @ParamName(value = "a24")
    private String path;
    @ParamName(value = "a29")
    private String url;
    @ParamName(value = "a30")
    private String carrier;
    @ParamName(value = "a31")
    private String method;
    @ParamName(value = "a32")
    private Integer height;
    @ParamName(value = "a33")
    private String category;
    @ParamName(value = "a34")
    private Integer retryCount;
    @ParamName(value = "a36")
    private String label;
    @ParamName(value = "a37")
    private Integer status;
    @ParamName(value = "a38")
    private String serial;
    @ParamName(value = "a39")
    private String region;
    @ParamName(value = "a40")
    private Long endTime;
    @ParamName(value = "a44")
    private String encoding;
    @ParamName(value = "a46")
    private Map<String, String> cookies;
    @ParamName(value = "a47")
    private List<String> tags;
    @ParamName(value = "a48")
    private Long startTime;
    @ParamName(value = "a54")
    private String vendorId;
    @ParamName(value = "a55")
    private String osVersion;
    @ParamName(value = "a56")
    private String title;
    @ParamName(value = "a57")
    private Integer width;
    @ParamName(value = "a60")
    private String model;
    @ParamName(value = "a62")
    private String bundleId;
    /**
     * Values in this map are typed Object, so any mix of strings, numbers or nested collections
     * can be stored here without a compile-time check.
     */
    @ParamName(value = "a64")
    private Map<String, Object> payload;
    @ParamName(value = "a65")
    private Long duration;
    @ParamName(value = "a66")
    private Map<String, String> extraHeaders;
    @ParamName(value = "a67")
    private Map<String, String> queryParams;
    @ParamName(value = "a68")
    private List<String> ipList;
    @ParamName(value = "a69")
    private Long createdAt;
    @ParamName(value = "a70")
    private Long expireAt;
    @ParamName(value = "a71")
    private Long updatedAt;
    @ParamName(value = "a72")
    private Map<String, Integer> counters;
    @ParamName(value = "a73")
    private Integer debuggable;
    @ParamName(value = "a74")
    private Integer priority;
    @ParamName(value = "a75")
    private Integer mode;
    @ParamName(value = "a76")
    private String dataType;
    @ParamName(value = "a77")
    private Map<String, Object> options;
    /**
     * The element type is Object, so the set can hold entries of unrelated types side by side.
     */
    @ParamName(value = "a78")
    private Set<Object> attributes;
    @ParamName(value = "a79")
    private String brand;
    @ParamName(value = "a80")
    private String language;
    @ParamName(value = "a83")
    private String userAgent;
    @ParamName(value = "a84")
    private String origin;
    @ParamName(value = "a85")
    private Set<String> allowList;
    @ParamName(value = "a86")
    private String callbackUrl;
    @ParamName(value = "a88")
    private String hostName;
    @ParamName(value = "a90")
    private Integer batchSize;
    @ParamName(value = "a92")
    private String checksum;
    @ParamName(value = "a93")
    private Integer sampleRate;
    @ParamName(value = "a95")
    private Integer maxRetries;
    @ParamName(value = "a96")
    private String secret;
    @ParamName(value = "a97")
    private String packageNameStoreId;
    @ParamName(value = "a98")
    private String encryptedFileStoreId;
    @ParamName(value = "a99")
    private String sdkVersion;
    @ParamName(value = "a100")
    private String ipAddress;
    @ParamName(value = "a101")
    private String apiKey;
    @ParamName(value = "a102")
    private List<String> blockList;
    @ParamName(value = "a103")
    private String signature;
    @ParamName(value = "a105")
    private Map<String, Object> packageDetails;
    @ParamName(value = "a107")
    private Map<String, Object> metrics;
    @ParamName(value = "a108")
    private String packageKeyStoreId;
    @ParamName(value = "a109")
    private String encodedFileStoreId;
    @ParamName(value = "a110")
    private String fallbackPrefsId;
    @ParamName(value = "a111")
    private String listFileStoreId;
    @ParamName(value = "a112")
    private Map<String, Object> context;
    /**
     * Unlike every other field this is a primitive int. It starts at 0 instead of null, and
     * enableFlag is the only code here that changes it.
     */
    @ParamName(value = "a113")
    private int flag;
    /**
     * a124 is the highest key in the class.
     */
    @ParamName(value = "a124")
    private String sessionKey;

    /**
     * Package-private and final: only code in the same package can call it, and a subclass cannot
     * override how the value is stored.
     */
    final void setAppId(String appId) {
        this.appId = appId;
    }

    final void setAnyStoredId(String anyStoredId) {
        this.anyStoredId = anyStoredId;
    }

    final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Public, unlike most setters here, so code outside the package can set the platform directly.
     */
    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Writes the field version under key a8 even though the method is named setVersionName, so a
     * search for setVersion will not find it.
     */
    final void setVersionName(String version) {
        this.version = version;
    }

    /**
     * Any Long is accepted, including null and negative values; no clock or unit is checked.
     */
    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    final void setLocale(String locale) {
        this.locale = locale;
    }

    final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * The list is stored by reference, not copied. If a caller adds "x" to its list after this
     * call, the stored events list also contains "x". Passing null clears the field.
     */
    public final void setEvents(List<String> events) {
        this.events = events;
    }

    final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    final void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Private, so only code inside this class can assign the nonce.
     */
    private void setNonce(String nonce) {
        this.nonce = nonce;
    }

    final void setPath(String path) {
        this.path = path;
    }

    final void setUrl(String url) {
        this.url = url;
    }

    final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    final void setMethod(String method) {
        this.method = method;
    }

    /**
     * Height and width are stored independently with no range check, so 0 or negative values are
     * kept as given.
     */
    final void setHeight(Integer height) {
        this.height = height;
    }

    final void setCategory(String category) {
        this.category = category;
    }

    final void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    final void setLabel(String label) {
        this.label = label;
    }

    final void setStatus(Integer status) {
        this.status = status;
    }

    final void setSerial(String serial) {
        this.serial = serial;
    }

    final void setRegion(String region) {
        this.region = region;
    }

    /**
     * No ordering against startTime is enforced. For example, startTime 2000 followed by endTime
     * 1000 is stored without complaint.
     */
    final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Writes the field encoding under key a44, despite the Value suffix in the method name.
     */
    public final void setEncodingValue(String encoding) {
        this.encoding = encoding;
    }

    final void setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
    }

    final void setTags(List<String> tags) {
        this.tags = tags;
    }

    final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    final void setTitle(String title) {
        this.title = title;
    }

    final void setWidth(Integer width) {
        this.width = width;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    final void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    final void setPayload(Map<String, Object> payload) {
        this.payload = payload;
    }

    final void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Private, like setNonce, so code outside this class cannot set extraHeaders.
     */
    private void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    final void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    final void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    /**
     * createdAt, expireAt and updatedAt are set by three separate public setters with no
     * cross-check. An expireAt earlier than createdAt is stored as given.
     */
    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The map is kept by reference, so counter values that the caller changes later are reflected
     * in this object.
     */
    final void setCounters(Map<String, Integer> counters) {
        this.counters = counters;
    }

    /**
     * Typed Integer rather than boolean, so any int is kept, not just 0 or 1, and null means
     * unset.
     */
    final void setDebuggable(Integer debuggable) {
        this.debuggable = debuggable;
    }

    final void setPriority(Integer priority) {
        this.priority = priority;
    }

    final void setMode(Integer mode) {
        this.mode = mode;
    }

    final void setDataType(String dataType) {
        this.dataType = dataType;
    }

    final void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    /**
     * Stores the caller's set as is; a set built with mixed element types is kept unchanged.
     */
    final void setAttributes(Set<Object> attributes) {
        this.attributes = attributes;
    }

    final void setBrand(String brand) {
        this.brand = brand;
    }

    final void setLanguage(String language) {
        this.language = language;
    }

    final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    final void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * allowList is a Set while blockList below is a List, so duplicates are possible only in the
     * block list.
     */
    final void setAllowList(Set<String> allowList) {
        this.allowList = allowList;
    }

    public final void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    final void setHostName(String hostName) {
        this.hostName = hostName;
    }

    final void setBatchSize(Integer batchSize) {
        this.batchSize = batchSize;
    }

    final void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    /**
     * No range check: a sample rate of -5 or 1000 is stored exactly like 50.
     */
    final void setSampleRate(Integer sampleRate) {
        this.sampleRate = sampleRate;
    }

    final void setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * The string is kept as a plain field with no masking or transformation.
     */
    final void setSecret(String secret) {
        this.secret = secret;
    }

    final void setPackageNameStoreId(String packageNameStoreId) {
        this.packageNameStoreId = packageNameStoreId;
    }

    final void setEncryptedFileStoreId(String encryptedFileStoreId) {
        this.encryptedFileStoreId = encryptedFileStoreId;
    }

    final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Kept by reference like the other collections; null clears the field.
     */
    final void setBlockList(List<String> blockList) {
        this.blockList = blockList;
    }

    /**
     * Public and unchecked, so any string, including an empty one, replaces the current signature.
     */
    public final void setSignature(String signature) {
        this.signature = signature;
    }

    final void setPackageDetails(Map<String, Object> packageDetails) {
        this.packageDetails = packageDetails;
    }

    final void setMetrics(Map<String, Object> metrics) {
        this.metrics = metrics;
    }

    /**
     * These store-id setters are public, while setPackageNameStoreId and setEncryptedFileStoreId
     * above are package-private, so outside code can set only this group.
     */
    public final void setPackageKeyStoreId(String packageKeyStoreId) {
        this.packageKeyStoreId = packageKeyStoreId;
    }

    public final void setEncodedFileStoreId(String encodedFileStoreId) {
        this.encodedFileStoreId = encodedFileStoreId;
    }

    public final void setFallbackPrefsId(String fallbackPrefsId) {
        this.fallbackPrefsId = fallbackPrefsId;
    }

    public final void setListFileStoreId(String listFileStoreId) {
        this.listFileStoreId = listFileStoreId;
    }

    /**
     * The map is shared with the caller, not copied, so later changes to it appear here.
     */
    public final void setContext(Map<String, Object> context) {
        this.context = context;
    }

    // The argument is ignored; the flag is always set to 1.
    public final void enableFlag(int flag){
        this.flag = 1;
    }

    /**
     * Public like the other setters near the end of the class; it overwrites any earlier session
     * key and accepts null.
     */
    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
