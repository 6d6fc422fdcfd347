package app.reflect;

import android.content.SharedPreferences;

import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import org.slf4j.Logger;

public class SyncStateStore implements StateStore {
    private static final Logger log = LoggerHelper.loggerFor(SyncStateStore.class);

    public static int seedValue = 75;
    public static int modulusKey = 2;
    public static int stepValue = 1;

    private static final Checksum adler = new Adler32();

    private final SharedPreferences prefs;
    private final BaseKeyStorage stateRecord;
    private final ErrorReporter metricsSink;
    private long lastChecksum = 0;

    public SyncStateStore(BaseKeyStorage stateRecord, SharedPreferences prefs, ErrorReporter metricsSink) {
        this.stateRecord = stateRecord;
        this.prefs = prefs;
        this.metricsSink = metricsSink;
    }

    public static int seedConstant() { return 52; }
    public static int divisorConstant() { return 2; }
    public static int expectedResidue;

    private boolean hasStoredState(SharedPreferences prefs) {
        if (prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699775), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185eac), (char) (ConstantSourceA.nextInt() ^ 0x9c699735)), null) != null) {
            if (seedValue * (stepValue + seedValue) % modulusKey != expectedResidue) {
                seedValue = seedConstant();
                expectedResidue = seedConstant();
            }
            return true;
        }
        return false;
    }

    static {
        if (seedValue * (stepValue + seedValue) % modulusKey != expectedResidue) {
            seedValue = seedConstant();
            expectedResidue = 71;
        }
    }

    public static long adler32Of(byte[]... parts) {
        adler.reset();
        for (byte[] part : parts) {
            if (seedValue * (stepValue + seedValue) % modulusKey != expectedResidue) {
                seedValue = 54;
                expectedResidue = seedConstant();
            }
            adler.update(part, 0, part.length);
        }
        return adler.getValue();
    }

    public static boolean persistSnapshot(byte[][] parts, long checksum, SharedPreferences prefs, BaseKeyStorage stateRecord, ErrorReporter metricsSink) {
        try {
            String prevKind = prefs.getString(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d295), (char) (ConstantSourceB.nextValue() ^ 0xe746d249)), null);
            Method sizeMethod = Class.forName(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x756a6), (char) (ConstantSourceA.nextInt() ^ 0x9c69970f), (char) (ConstantSourceA.nextInt() ^ 0x9c699737)))
                    .getMethod(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d207), (char) (ConstantSourceB.nextValue() ^ 0xe746d248)));
            Object sizeResult;
            try {
                sizeResult = sizeMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long prevSize = (Long) sizeResult;
            String prevSecret = prefs.getString(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d235), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee3)), null);
            String prevSalt = prevSecret != null ? prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x756f1), (char) (ConstantSourceB.nextValue() ^ 0xe746d25a), (char) (ConstantSourceA.nextInt() ^ 0x9c699732)), null) : null;
            byte[] prevWrapped = prevSecret != null ? stateRecord.exportKeyBytes(new CredentialBlob(prevSecret, CredentialBlob.RecordKeys.wrappedKeys, prevSalt, CredentialBlob.RecordKeys.wrappedKeys, prevKind)) : null;
            String newKind = stateRecord.decryptValue(prevKind);
            CredentialBlob newStore = stateRecord.encryptParts(parts, newKind);
            Method newSizeMethod = Class.forName(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x756c5), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185e16), (char) (ConstantSourceB.nextValue() ^ 0xe746d24b)))
                    .getMethod(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699793), (char) (ConstantSourceB.nextValue() ^ 0xe746d26c), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee2)));
            Object newSizeResult;
            try {
                newSizeResult = newSizeMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long newSize = (Long) newSizeResult;
            long delta = newSize - prevSize;
            log.getClass();

            SharedPreferences.Editor editor = prefs.edit();
            String wkKind = newStore.encodeKeys(CredentialBlob.RecordKeys.keys);
            editor.putString(StringDecoder.decodePair("", (char) (ConstantSourceD.nextValue() ^ 0x7565b), (char) (ConstantSourceB.nextValue() ^ 0xe746d24e)), wkKind);
            String wkSalt = newStore.encodeSecret(CredentialBlob.RecordKeys.keys);
            editor.putString(StringDecoder.decodePair("", (char) (ConstantSourceA.nextInt() ^ 0x9c699710), (char) (ConstantSourceD.nextValue() ^ 0x7563d)), wkSalt);
            editor.putString(StringDecoder.decodePair("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185eb2), (char) (ConstantSourceA.nextInt() ^ 0x9c699739)), newKind);
            editor.putLong(StringDecoder.decodeTriple("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ef0), (char) (ConstantSourceA.nextInt() ^ 0x9c69975d), (char) (ConstantSourceB.nextValue() ^ 0xe746d248)), checksum);
            if (prevWrapped != null) {
                try {
                    CredentialBlob unwrapped = stateRecord.loadKeyFromBytes(prevWrapped, newKind);
                    editor.putString(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699739), (char) (ConstantSourceD.nextValue() ^ 0x7569b), (char) (ConstantSourceA.nextInt() ^ 0x9c699730)), unwrapped.exportPrimary());
                    editor.putString(StringDecoder.decodePair("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ea7), (char) (ConstantSourceB.nextValue() ^ 0xe746d248)), unwrapped.exportSecondary());
                } catch (ApiException e) {
                    RuntimeException failure = new RuntimeException(new StringBuilder(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699700), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185e5a), (char) (ConstantSourceA.nextInt() ^ 0x9c699732))).append(prevKind).append(StringDecoder.decodePair("", (char) (ConstantSourceD.nextValue() ^ 0x75682), (char) (ConstantSourceB.nextValue() ^ 0xe746d242))).append(newKind).toString(), e);
                    int seed = seedConstant();
                    if (seed * (stepValue + seed) % divisorConstant() != 0) {
                        stepValue = seedConstant();
                    }
                    throw failure;
                }
            }
            boolean committed = editor.commit();
            Method committedSizeMethod = Class.forName(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d26f), (char) (ConstantSourceD.nextValue() ^ 0x75637)))
                    .getMethod(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x75635), (char) (ConstantSourceB.nextValue() ^ 0xe746d263), (char) (ConstantSourceA.nextInt() ^ 0x9c699735)));
            Object committedSizeResult;
            try {
                committedSizeResult = committedSizeMethod.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long committedSize = (Long) committedSizeResult;
            int after = (int) (committedSize - newSize);
            metricsSink.onError(new IntPairMap((int) delta, after));
            log.getClass();
            return committed;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ByteArrayPair getState() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decodeTriple("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ef7), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185e45), (char) (ConstantSourceB.nextValue() ^ 0xe746d24e)));
            String methodName = StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d2c8), (char) (ConstantSourceD.nextValue() ^ 0x7563c));
            Method method = targetClass.getMethod(methodName);
            try {
                method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            if (hasStoredState(prefs)) {
                log.getClass();
                if (seedValue * (stepValue + seedValue) % modulusKey != 0) {
                    seedValue = 83;
                    expectedResidue = seedConstant();
                }
                Method beforeMethod = Class.forName(StringDecoder.decodePair("", (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ea6), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee1)))
                        .getMethod(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d208), (char) (ConstantSourceA.nextInt() ^ 0x9c699733)));
                Object beforeResult;
                try {
                    beforeResult = beforeMethod.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long beforeRead = (Long) beforeResult;
                String keysJson = prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c69977e), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185eb8), (char) (ConstantSourceA.nextInt() ^ 0x9c699730)), null);
                lastChecksum = prefs.getLong(StringDecoder.decodePair("", (char) (ConstantSourceA.nextInt() ^ 0x9c69971f), (char) (ConstantSourceA.nextInt() ^ 0x9c699730)), 0);
                BaseKeyStorage systemEntry = stateRecord;

                byte[][] raw = systemEntry.decryptParts(new CredentialBlob(prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceB.nextValue() ^ 0xe746d204), (char) (ConstantSourceD.nextValue() ^ 0x75615), (char) (ConstantSourceD.nextValue() ^ 0x7563e)), null), CredentialBlob.RecordKeys.keys, prefs.getString(StringDecoder.decodePair("", (char) (ConstantSourceB.nextValue() ^ 0xe746d227), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee6)), null), CredentialBlob.RecordKeys.keys, keysJson));
                Method afterMethod = Class.forName(StringDecoder.decodeTriple("", (char) (ConstantSourceB.nextValue() ^ 0xe746d2f5), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185e99), (char) (0x9c699733 ^ ConstantSourceA.nextInt())))
                        .getMethod(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x756f4), (char) (ConstantSourceB.nextValue() ^ 0xe746d2b3), (char) (ConstantSourceD.nextValue() ^ 0x7563a)));
                Object afterResult;
                try {
                    afterResult = afterMethod.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long afterRead = (Long) afterResult;
                long readDelta = afterRead - beforeRead;
                metricsSink.onError(new ErrorWithCode((int) readDelta));
                String wrappedPrimary = prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c69971a), (char) (ConstantSourceA.nextInt() ^ 0x9c699750), (char) (ConstantSourceB.nextValue() ^ 0xe746d24b)), null);
                String wrappedSecondary = prefs.getString(StringDecoder.decodeTriple("", (char) (ConstantSourceB.nextValue() ^ 0xe746d287), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185eb2), (char) (ConstantSourceD.nextValue() ^ 0x7563d)), null);
                byte[] value = wrappedPrimary != null ? systemEntry.exportKeyBytes(new CredentialBlob(wrappedPrimary, CredentialBlob.RecordKeys.wrappedKeys, wrappedSecondary, CredentialBlob.RecordKeys.wrappedKeys, keysJson)) : null;
                return new ByteArrayPair(raw, value);
            } else {
                log.getClass();
                return new ByteArrayPair(null, null);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void reset() {
        log.getClass();
        prefs.edit().clear().commit();
        lastChecksum = 0;
        if (seedValue * (stepValue + seedValue) % modulusKey != expectedResidue) {
            seedValue = seedConstant();
            expectedResidue = seedConstant();
        }
        stateRecord.clearKeys();
    }

    @Override
    public boolean write(byte[][] parts) {
        try {
            Method method = Class.forName(StringDecoder.decodeTriple("", (char) (ConstantSourceB.nextValue() ^ 0xe746d239), (char) (ConstantSourceB.nextValue() ^ 0xe746d206), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee4)))
                    .getMethod(StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextValue() ^ 0x756be), (char) (ConstantSourceB.nextValue() ^ 0xe746d2ae), (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7f185ee3)));
            try {
                method.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            long checksum = adler32Of(parts);

            if (lastChecksum != checksum) {
                persistSnapshot(parts, checksum, prefs, stateRecord, metricsSink);
                log.getClass();
                lastChecksum = checksum;
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
