/*
 * Holds thirty-two named constants, twenty-three shorts and nine bytes, and declares no methods.
 * As interface fields they are implicitly public, static and final, so any implementing class can
 * use them without qualification. Some names share a value, for example tableEntry03 and
 * tableEntry15.
 */
package app.reflect;

public interface CipherTable {

    short tableEntry01 = 27012;
    short tableEntry02 = 26754;
    byte tableEntry03 = 0;
    short tableEntry04 = 27270;
    short tableEntry05 = 24832;
    short tableEntry06 = 28160;
    byte tableEntry07 = 2;
    short tableEntry08 = 27264;
    short tableEntry09 = 27010;
    short tableEntry10 = 27268;
    byte tableEntry11 = 4;
    short tableEntry12 = 27266;
    byte tableEntry13 = -126;
    short tableEntry14 = 27648;
    byte tableEntry15 = 0;
    short tableEntry16 = 27014;
    short tableEntry17 = 27011;
    short tableEntry18 = 26753;
    byte tableEntry19 = 5;
    short tableEntry20 = 27267;
    short tableEntry21 = -28672;
    short tableEntry22 = 27904;
    byte tableEntry23 = 1;
    short tableEntry24 = 27033;
    short tableEntry25 = 26368;
    short tableEntry26 = 28416;
    byte tableEntry27 = 3;
    short tableEntry28 = 27265;
    byte tableEntry29 = -92;
    short tableEntry30 = 27392;
    short tableEntry31 = 25088;
    short tableEntry32 = 27013;
}
