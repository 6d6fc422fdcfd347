package app.reflect;

/**
 * The vault's file-system applet as SeosConnection2 reads it back (written from it): its state in pages, page 0 of
 * 512 bytes and the rest of 32767. The applet is the vendor's and is not in the tree.
 */
public abstract class PagedBuffer extends BaseProcessor {
    public abstract short size();

    public abstract void read(short page, short offset, byte[] buffer);
}
