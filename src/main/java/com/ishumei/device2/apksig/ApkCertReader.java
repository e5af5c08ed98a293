/*
 * Finds where an APK's central directory starts and, from the APK Signing Block just before it,
 * pulls out the X.509 certificate chains of the v2 signers. findSignatureOffset scans the end of
 * the file for the end-of-central-directory record, and its result is the offset readCertificates
 * needs, so the two are called in that order on the same open file. Both seek the RandomAccessFile
 * freely and read little-endian fields, so the file's position must not be used by anyone else at
 * the same time. Nested length-prefixed sections are walked with prefixed and slice, which turn
 * bad lengths into IOException.
 */
package com.ishumei.device2.apksig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/** Reads the signers' certificates from an APK's v2 signature block (APK Signing Block before the central directory). */
public final class ApkCertReader {
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int V2_BLOCK_ID = 0x7109871a;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_MAGIC = 0x06054b50;

    private ApkCertReader() {
    }

    /** The certificates of each signer, in the block's order. */
    public static final class Result {
        public final X509Certificate[][] certificates;

        Result(X509Certificate[][] certificates) {
            this.certificates = certificates;
        }
    }

    /** Offset of the central directory, where the APK Signing Block ends. */
    public static long findSignatureOffset(RandomAccessFile apk) throws IOException {
        long size = apk.length();
        // The record is 22 bytes plus a comment of at most 0xffff bytes, so it must lie within the
        // last 65557 bytes; a smaller file is read whole, and a file under 22 bytes leaves the
        // loop below nothing to try.
        int maxScan = (int) Math.min(size, EOCD_MIN_SIZE + 0xffff);
        byte[] tail = new byte[maxScan];
        apk.seek(size - maxScan);
        apk.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        // Searches backward, so a record with no comment, at maxScan - 22, is tried first. A match
        // needs the magic and a comment length (offset 20) equal to the bytes after the record:
        // with a 10-byte comment the record sits at maxScan - 32 and its length field must read
        // 10, which keeps magic bytes inside a comment from matching.
        for (int pos = maxScan - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (buffer.getInt(pos) == EOCD_MAGIC
                    && (buffer.getShort(pos + 20) & 0xffff) == maxScan - EOCD_MIN_SIZE - pos) {
                // Offset 16 holds the central directory's start as an unsigned 32-bit value,
                // widened so it can't turn negative.
                return buffer.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new IOException("no end of central directory");
    }

    public static Result readCertificates(RandomAccessFile apk, long centralDirOffset) throws Exception {
        // The block ends with a 24-byte footer: its 8-byte size, then the 16-byte magic.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) {
            throw new IOException("no APK Signing Block");
        }
        long blockSize = footer.getLong(0);
        // The size counts everything after the block's leading 8-byte size field, so the ID-value
        // pairs run from centralDirOffset - blockSize for blockSize - 24 bytes: with blockSize
        // 4096 and the directory at 100000, that is 4072 bytes from 95904. A size under 24 gives a
        // negative length, which read rejects.
        ByteBuffer block = read(apk, centralDirOffset - blockSize, (int) (blockSize - 24));
        // Each pair is an 8-byte length, a 4-byte ID and a value of length - 4 bytes; pairs with
        // other IDs are skipped, and the first v2 pair found is the one parsed.
        while (block.remaining() >= 12) {
            long pairLength = block.getLong();
            int id = block.getInt();
            int valueLength = (int) (pairLength - 4);
            if (id == V2_BLOCK_ID) {
                return new Result(parseSigners(slice(block, valueLength)));
            }
            block.position(block.position() + valueLength);
        }
        throw new IOException("no v2 signature in the APK Signing Block");
    }

    /**
     * The v2 value is a length-prefixed list of signers. In each signer the first section is the
     * signed data, whose second section is the certificate list. The rest of a signer is passed
     * over because prefixed already moved past the whole signer. An empty signer list throws.
     */
    private static X509Certificate[][] parseSigners(ByteBuffer v2Block) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteBuffer signers = prefixed(v2Block);
        List<X509Certificate[]> result = new ArrayList<>();
        while (signers.hasRemaining()) {
            ByteBuffer signer = prefixed(signers);
            ByteBuffer signedData = prefixed(signer);
            prefixed(signedData); // digests
            ByteBuffer certificates = prefixed(signedData);
            List<X509Certificate> chain = new ArrayList<>();
            while (certificates.hasRemaining()) {
                ByteBuffer encoded = prefixed(certificates);
                byte[] bytes = new byte[encoded.remaining()];
                encoded.get(bytes);
                // Each certificate is DER bytes that the X.509 factory parses; one that can't be
                // parsed throws CertificateException out of readCertificates.
                chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes)));
            }
            result.add(chain.toArray(new X509Certificate[0]));
        }
        if (result.isEmpty()) {
            throw new IOException("no signers");
        }
        return result.toArray(new X509Certificate[0][]);
    }

    /**
     * A negative offset comes from a block size larger than centralDirOffset, and a negative
     * length from a block size under 24.
     */
    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        if (offset < 0 || length < 0) {
            throw new IOException("bad APK Signing Block");
        }
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static ByteBuffer prefixed(ByteBuffer buffer) throws IOException {
        try {
            // The 4-byte little-endian length comes first; too few bytes for it turn
            // BufferUnderflowException into IOException.
            return slice(buffer, buffer.getInt());
        } catch (BufferUnderflowException e) {
            throw new IOException("truncated signature block", e);
        }
    }

    private static ByteBuffer slice(ByteBuffer buffer, int length) throws IOException {
        if (length < 0 || length > buffer.remaining()) {
            throw new IOException("bad length " + length);
        }
        // ByteBuffer.slice always starts big-endian, so the order is set again. The slice shares
        // the parent's bytes, and the parent moves past them so its next read starts after this
        // section.
        ByteBuffer slice = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        slice.limit(length);
        buffer.position(buffer.position() + length);
        return slice;
    }
}
