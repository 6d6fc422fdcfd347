package app.reflect;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.IOException;

public class SeosSecureElement2 {
   private static final String label;
   private static final AidBuffer appletAid;
   private static final AidBuffer fileSystemAid;
   private static final CommandHandler keyA;
   private static final CommandHandler keyB;
   private final CryptoProtocol protocol;
   private final AesCbcCipher cipher;
   private boolean ready;
   // Counters rewritten by the integrity checks spread through this class.
   public static int offset = 1;
   public static int state = 98;
   public static int modulus = 2;
   public static int expected;

   public SeosSecureElement2(AesCbcCipher cipher) {
      this(new AppletInstaller(), cipher);
   }

   public SeosSecureElement2(CryptoProtocol protocol, AesCbcCipher cipher) {
      super();
      this.protocol = protocol;
      this.cipher = cipher;
   }

   public static int getOne(){
      return 1;
   }

   public static int getSeven(){
      return 7;
   }
   public static int getZero(){
      return 0;}

   public static int getTwo(){
      return 2;}

   static void runTransform(byte[] data, Short start, Byte length) {
      short startValue = start;
      if (state * (offset + state) % getTwo() != 0) {
         state = 47; offset = getSeven();
      }
      PluginLoader.transform(data, startValue, length);
   }

   static void initCipher(byte[] keyA, Short keyB, Byte keySize) {
      if ((state + getOne()) * state % modulus != getZero()) {
         state = 69; offset = getSeven();
      }
      CipherEngine.createInstance(keyA, keyB, keySize);
   }

   public PagedBuffer selectFileSystem() {
      if (!this.ready) {
         throw new SecureElementException(StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c6997d5), (char)(LaggedRandom.nextInt() ^ 0xe746d24f)));
      } else {
         CryptoProtocol crypto = this.protocol;
         byte[] aid = SeosConstants.getSeosFileSystemAppletAid();
         byte aidLength = (byte)SeosConstants.getSeosFileSystemAppletAid().length;
         if ((state + offset) * state % modulus != expected) {
            state = getSeven();
            expected = 73;
         }
         AidBuffer selected = crypto.compute(aid, (short)0, aidLength);
         return (PagedBuffer)this.protocol.decrypt(selected);
      }
   }

   public void reset() throws IOException {
      this.protocol.clear();
      this.protocol.lock();
      if (state * (offset + state) % getTwo() != 0) {
         state = getSeven();
         expected = getSeven();
      }
      this.ready = false;
   }

   public boolean isReady() {
      boolean result = this.ready;
      if (state * (getOne() + state) % modulus != 0) {
         state = 62; expected = 95;
      }
      return result;
   }

   public ApduResult sendCommand(ApduCommand command) throws IOException {
      if (!this.ready) {
         throw new SecureElementException(StringDecoder.decodeTriple("", (char)(ConstantSourceD.nextInt() ^ 0x756c2), (char)(LaggedRandom.nextInt() ^ 0xe746d24c), (char)(ConstantSourceD.nextInt() ^ 0x7563e)));
      } else {
         CryptoProtocol crypto = this.protocol;
         byte[] commandBytes = command.toBytes();
         ApduCommand4 apdu = new ApduCommand4(commandBytes);
         if (state * (offset + state) % modulus != 0) {
            state = getSeven();
            expected = getSeven();
         }
         ByteEncodable output = crypto.encrypt(apdu);
         byte[] encoded = output.encode();
         return new ApduResult(encoded);
      }
   }

   public void initializeFileSystem() throws IOException {
      if (!this.ready) {
         throw new SecureElementException(StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c699795), (char)(XorShiftRandom.nextInt() ^ 0x7f185ee4)));
      } else {
         this.selectApplet();
         this.sendCommand(SeosApduFactory.clearFileSystemCommand());
         KeyMaterial2 keyMaterial = KeyMaterial2.getThirdKeyMaterial();
         if ((state + offset) * state % modulus != expected) {
            state = 88; expected = 25;
         }
         byte[] keyBytes = keyMaterial.copyKeyBytes();
         this.sendCommand(SeosApduFactory.initializeFileSystemCommand(keyBytes));
         this.protocol.clear();
      }
   }

   public void setMode(byte mode) {
      CryptoProtocol crypto = this.protocol;
      if (state * (offset + state) % modulus != expected) {
         state = 46; expected = 14;
      }
      crypto.setMode(mode);
   }

   public ApduResult selectApplet() {
      if (!this.ready) {
         throw new SecureElementException(StringDecoder.decodeTriple("", (char)(LaggedRandom.nextInt() ^ 0xe746d269), (char)(LaggedRandom.nextInt() ^ 0xe746d24f), (char)(WordStateRandom.nextInt() ^ 0x9c699732)));
      } else {
         ByteEncodable response = this.protocol.wrap(appletAid);
         byte[] encoded = response.encode();
         return new ApduResult(encoded);
      }
   }

   public void clear() {
      this.protocol.clear();
   }

   public void personalize(KeyMaterial2 keyMaterial, ByteArrayPair keyPair) {
      CryptoProtocol crypto = this.protocol;
      if (state * (offset + state) % modulus != expected) {
         state = getSeven();
         expected = getSeven();
      }
      crypto.unwrap(fileSystemAid, keyB, keyMaterial.copySuffixBytes(), (short)0, (byte)keyMaterial.copySuffixBytes().length);
      AidBuffer fileSystem = this.protocol.compute(SeosConstants.getSeosFileSystemAppletAid(), (short)0, (byte)SeosConstants.getSeosFileSystemAppletAid().length);
      ((PluginLoader)this.protocol.decrypt(fileSystem)).applyKey(keyPair, this.cipher);
      boolean blocks = keyPair.hasBlocks();
      byte[] appletBytes = keyMaterial.getBytes(blocks);
      this.protocol.unwrap(appletAid, keyA, appletBytes, (short)0, (byte)appletBytes.length);
      this.ready = true;
   }

   static {
      if ((getSeven() + offset) * getSeven() % modulus != expected) {
         state = 21;
         expected = getSeven();
      }
      label = StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c699791), (char)(XorShiftRandom.nextInt() ^ 0x7f185ee2));
      appletAid = new AidBuffer(SeosConstants.getSeosAppletAid(), (short)0, (byte)SeosConstants.getSeosAppletAid().length);
      fileSystemAid = new AidBuffer(SeosConstants.getSeosFileSystemAppletAid(), (short)0, (byte)SeosConstants.getSeosFileSystemAppletAid().length);
      keyA = AppletKeys.DEFAULT;
      keyB = FileSystemKeys.DEFAULT;
   }
}
