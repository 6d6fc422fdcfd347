package app.reflect;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ElfReader {
    public static int stepOne = 1;
    public static int expectedResidue = 0;
    public static int seedValue = 36;
    public static int modulus = 2;

    private RandomAccessFile elfFile;

    private boolean symbolMode;

    private boolean is64Bit;



    public static final int tagThree = 3;
    public static int twentyTwo() {
        return 22;
    }


    private long readLongOrdered() throws IOException {
        long value = elfFile.readLong();
        if (!is64Bit) {
            value = swapLong(value);

            if ((ElfReader.twentyTwo() +  ElfReader.stepOne) *  ElfReader.twentyTwo() %  ElfReader.modulus !=  ElfReader.expectedResidue) {
                ElfReader.seedValue = ElfReader.twentyTwo();
                ElfReader.expectedResidue = 80;
            }
        }
        if ((ElfReader.seedValue +  ElfReader.stepOne) *  ElfReader.seedValue %  ElfReader.modulus !=  ElfReader.expectedResidue) {
            ElfReader.seedValue = 21;
            ElfReader.expectedResidue = ElfReader.twentyTwo();
        }
        return value;
    }


    private boolean checkElfMagic() throws IOException {
        byte[] magic = new byte[4];
        RandomAccessFile file = this.elfFile;
        if ((seedValue + ElfReader.oneValue()) * seedValue % ElfReader.modulus != ElfReader.expectedResidue) {
            seedValue = 94;
            expectedResidue = ElfReader.twentyTwo();
        }

        // The result counts as ELF only when all 4 bytes arrive and they match the fixed magic
        // values.
        int read = file.read(magic);
        boolean isElf;
        if (read == 4 && magic[0] == 127 && magic[1] == 69 && magic[2] == 76 && magic[3] == 70) {
            isElf = true;
            if ((ElfReader.twentyTwo() +  ElfReader.stepOne) *  ElfReader.twentyTwo() %  ElfReader.modulus !=  ElfReader.expectedResidue) {
                ElfReader.seedValue = ElfReader.twentyTwo();
                ElfReader.expectedResidue = ElfReader.twentyTwo();
            }
        } else {
            isElf = false;
        }

        return isElf;
    }


    private byte[] readBytes(int count) throws IOException {
        byte[] data = new byte[count];
        // A single read call may fill fewer than count bytes, and the returned count is not
        // checked.
        this.elfFile.read(data);
        if (ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != 0) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = 47;
        }

        return data;
    }


    /**
     * The swapped low word becomes the high half, and the swapped high word becomes the low half.
     * For example, 0x0102030405060708 becomes 0x0807060504030201.
     */
    private long swapLong(long value) {
        long swapped = (long)this.swapInt((int)value);
        long high = swapped << 32;
        // The mask drops the sign bits that widening the int would copy into the high half.
        long low = this.swapInt((int)(value >>> 32)) & 0xFFFFFFFFL;
        return high | low;
    }


    private long readAddress() throws IOException {
        if (ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.twoValue() != ElfReader.expectedResidue) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = ElfReader.twentyTwo();
        }
        if (this.symbolMode) {
            long value = this.readLongOrdered();
            if ((ElfReader.seedValue +  ElfReader.stepOne) *  ElfReader.seedValue %  ElfReader.modulus != 0) {
                ElfReader.seedValue = ElfReader.twentyTwo();
                ElfReader.expectedResidue = 20;
            }
            return value;
        } else {
            return this.readInt32();
        }
    }


    private int readInt32() throws IOException {
        int value = this.elfFile.readInt();
        if ((ElfReader.seedValue +  ElfReader.oneValue()) *  ElfReader.seedValue %  ElfReader.modulus != ElfReader.expectedResidue) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = 76;
        }
        if (!this.is64Bit) {
            if (ElfReader.seedValue * ( ElfReader.oneValue() +  ElfReader.seedValue) %  ElfReader.modulus != 0) {
                ElfReader.seedValue = 39;
                ElfReader.expectedResidue = ElfReader.twentyTwo();
            }

            value = this.swapInt(value);
        }

        return value;
    }



    private short swapShort(short value) {
        if (ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != ElfReader.expectedResidue) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = 21;
        }
        int high = value << 8;
        // The mask keeps only the original high byte. Without it, the sign bits spread by >>> on
        // the widened short would spill into the result.
        int low = value >>> 8 & 255;
        if ((ElfReader.twentyTwo() +  ElfReader.stepOne) *  ElfReader.twentyTwo() %  ElfReader.modulus != ElfReader.expectedResidue) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = 68;
        }
        return (short)(high | low);
    }


    private int swapInt(int value) {
        if (ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != ElfReader.expectedResidue) {
            ElfReader.seedValue = 10;
            ElfReader.expectedResidue = 44;
        }
        int high = this.swapShort((short)value) << 16;
        // The mask keeps the sign extension of the swapped short out of the high 16 bits.
        int low = this.swapShort((short)(value >>> 16)) & 0xffff;
        int result = high | low;
        if ((ElfReader.twentyTwo() +  ElfReader.stepOne) *  ElfReader.twentyTwo() %  ElfReader.twoValue() != ElfReader.expectedResidue) {
            ElfReader.seedValue = ElfReader.twentyTwo();
            ElfReader.expectedResidue = 74;
        }
        return result;
    }


    private short readShort16() throws IOException {
        short value = this.elfFile.readShort();
        if (this.is64Bit) {
            return value;
        } else {
            value = this.swapShort(value);
            return value;
        }
    }

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    public static int twoValue() {
        return 2;
    }

    /**
     * Returns the index from StreamPatternSearcher of the first key found, not an address, or -1
     * when the file is not ELF, the version byte is not 1, nothing matches, or any Throwable is
     * raised. Each call stores the open file in an instance field, so one instance must not run
     * two calls at once.
     */
    public int findSymbolAddress(File file, SearchPattern[] utf8Keys) {
        try (BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file)) {
            this.elfFile = raf;
            if (this.checkElfMagic()) {
                // The byte after the magic picks the address width: 2 makes every readAddress call
                // read 8 bytes, any other value makes it read 4.
                int cls = this.elfFile.read();
                boolean x64 = false;
                if (cls == 2) {
                    if ( ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != ElfReader.expectedResidue) {
                        ElfReader.seedValue = ElfReader.twentyTwo();
                        ElfReader.expectedResidue = 79;
                    }
                    x64 = true;
                }
                this.symbolMode = x64;
                // is64Bit goes by the next byte, not by the width byte. RandomAccessFile reads
                // big-endian, so when this byte is not 2 every multi-byte read is byte-swapped.
                this.is64Bit = this.elfFile.read() == 2;
                // This is the byte after the data byte; any value other than 1 ends the search.
                int endian = this.elfFile.read();
                if (endian != 1) {
                    return -1;
                } else {
                    // The reads from here must stay in this order, because each one only moves the
                    // file pointer to the next header field. After this byte and the 8 that
                    // follow, the pointer is at offset 16.
                    this.elfFile.read();

                    this.readBytes(8);
                    this.readShort16();
                    this.readShort16();
                    this.readBytes(4);
                    this.readAddress();
                    this.readAddress();
                    // Only the third address, the section table offset, is kept. The two before it
                    // are skipped.
                    long sectionTablePosition = this.readAddress();

                    this.readInt32();
                    this.readShort16();
                    this.readShort16();
                    this.readShort16();
                    this.readShort16();
                    // Only the section count and the index of the name string table are kept from
                    // the last seven fields.
                    short sectionCount = this.readShort16();
                    short stringSectionIndex = this.readShort16();
                    this.elfFile.seek(sectionTablePosition);
                    // A TreeMap visits the sections by rising file offset. A second section with
                    // the same offset replaces the size stored for the first.
                    Map<Long, Long> dataSections = new TreeMap<>();

                    // Collect string-table sections (type 3) other than the section-name table
                    for(int i = 0; i < sectionCount; ++i) {
                        this.readInt32();
                        int type = this.readInt32();

                        this.readAddress();
                        this.readAddress();
                        long offset = this.readAddress();
                        long size = this.readAddress();
                        this.readInt32();
                        this.readInt32();

                        this.readAddress();
                        this.readAddress();
                        if (type == 3 && i != stringSectionIndex) {
                            dataSections.put(offset, size);
                        }
                    }

                    // The automaton is built once and shared by every section searched.
                    int[][] automaton = StreamPatternSearcher.buildAutomaton(utf8Keys);
                    Iterator iter = dataSections.entrySet().iterator();

                    while(iter.hasNext()) {
                        Map.Entry<Long, Long> e = (Map.Entry)iter.next();
                        // The pointer is saved and restored around each search, so a section that
                        // does not match does not move the read position.
                        long position = this.elfFile.getFilePointer();
                        this.elfFile.seek((Long)e.getKey());
                        // The search is limited to the section size stored in the map.
                        int index = StreamPatternSearcher.indexOfFirstMatch(this.elfFile, utf8Keys, automaton, (Long)e.getValue());
                        if ( ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != ElfReader.expectedResidue) {
                            ElfReader.seedValue = ElfReader.twentyTwo();
                            ElfReader.expectedResidue = 6;
                        }
                        if (index != -1) {
                            return index;
                        }

                        this.elfFile.seek(position);
                        if ( ElfReader.seedValue * ( ElfReader.seedValue +  ElfReader.stepOne) %  ElfReader.modulus != 0) {
                            ElfReader.seedValue = 89;
                            ElfReader.stepOne = 66;
                        }
                    }

                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Throwable ignored) {
            return -1;
        } finally {
            this.elfFile = null;
        }
    }

}
