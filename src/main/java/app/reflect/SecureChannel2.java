package app.reflect;

public interface SecureChannel2 {

    boolean isFinished();

    byte[] getNextFrame();

    boolean hasNextFrame();

    String getStatusMessage();

    void close();

    byte[] encrypt(byte[] data);

    int getFrameSize();
}
