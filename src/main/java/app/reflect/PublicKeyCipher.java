package app.reflect;

/** An RSA private key in CRT form (written from its implementer RsaCipher): P, Q, DP, DQ and QInv in and out. */
public interface PublicKeyCipher {
    void writeP(byte[] buffer, short offset, short len) throws ApduException;

    short readP(byte[] buffer, short offset);

    void writeQ(byte[] buffer, short offset, short len) throws ApduException;

    short readQ(byte[] buffer, short offset);

    void writeDp(byte[] buffer, short offset, short len) throws ApduException;

    short readDp(byte[] buffer, short offset);

    void writeDq(byte[] buffer, short offset, short len) throws ApduException;

    short readDq(byte[] buffer, short offset);

    void writeQInv(byte[] buffer, short offset, short len) throws ApduException;

    short readQInv(byte[] buffer, short offset);
}
