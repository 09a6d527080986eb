/*
 * Builds the fixed lookup tables for map objects and text decoding, then reads /objects.csv into
 * the game's per-object arrays, one CR-terminated line per section. Parsing is byte-driven:
 * loadObjectsCsv hands each byte to a section parser, and the parser keeps its progress in fields
 * (parseBuffer, digitCount, entryIndex, stringParts, byteCount) that carry over between calls
 * until resetParseState clears them at each CR. The letter tables are filled only by initTables,
 * and initTables calls loadObjectsCsv as its last step. The rest of the class works on the 180 by
 * 180 terrainOccupants grid, indexed row * 180 + col. resetCreaturesToStart writes creature group
 * codes into that grid, drawObjects draws the visible cells while skipping every code that method
 * writes, and drawAndUpdateRoamers draws roamers from their own row and col.
 */
package data;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Loads object tables from /objects.csv into GameScreen arrays, places objects on the 180-wide map
 * and draws them.
 */
public final class MapObjectLoader
{

    /**
     * Shared game state: the tables filled here and the map grid, sprite drawing and creature
     * lists read below are all reached through this reference.
     */
    private GameScreen game;
    /**
     * Index i holds the one-letter string for byte 97 + i ('a' + i), which decodeStringToken
     * returns for lowercase bytes.
     */
    private String lowerLetters[] = new String[26];
    /**
     * Index i holds the string for byte 65 + i ('A' + i), used by decodeStringToken for uppercase
     * bytes.
     */
    private String upperLetters[] = new String[26];
    /**
     * Digits of the field being read, in arrival order; -2 marks an empty slot, and combineDigits
     * uses it to tell one-, two- and three-digit fields apart. In byte and int sections a leading
     * '-' leaves -1 in slot 0.
     */
    private int parseBuffer[] = new int[3];
    private int pairIds[] = new int[2];
    /**
     * Public list of 64 codes filled by initTables; values repeat (90 at indexes 49 and 50, 39 at
     * 55 and 58), so a value does not map back to a single index.
     */
    public int tileCodes[] = new int[64];
    /**
     * Filled from section 14 of the csv, one int per entry; this array belongs to this class, not
     * to game.
     */
    private int spriteIds[] = new int[120];
    /**
     * Number just produced by combineDigits or Integer.parseInt, kept until it is stored in the
     * target array.
     */
    private int parsedValue = 0;
    /**
     * Index in the target array for the next field on the current line. It advances after each ';'
     * or CR and returns to 0 on LF and in resetParseState. The error message prints it so a bad
     * field can be located.
     */
    private int entryIndex = 0;
    private int digitValue = 0;
    /**
     * Next free slot in parseBuffer. A fourth character in one field pushes it to 3, and the store
     * throws ArrayIndexOutOfBoundsException, which ends the load.
     */
    private int digitCount = 0;
    private String tokenString;
    /**
     * Count of decoded one-character strings in stringParts for the current matrix value; the slot
     * at this index receives the null that combineStrings needs as a terminator.
     */
    private int stringCount = 0;
    private String joinedString;
    /**
     * Column in the current matrix row for the next value; '|' or '#' moves it on, and the end of
     * an entry sets it back to 0.
     */
    private int byteCount = 0;
    private byte parsedByte = 0;
    /**
     * Set to -1 by a '-' in section 9 and cleared by the next digit, which it negates.
     */
    private int negativeFlag = 0;
    /**
     * Leaves room for at most 49 characters per matrix value, because combineStrings needs a null
     * after the last one.
     */
    private String stringParts[] = new String[50];
    public String decodedString;
    public int decodedDigit;
    /**
     * Number of leading non-null entries found by the last combineStrings call.
     */
    public int stringLength;

    /**
     * Only stores the game. The letter tables, sprite ids and csv data stay empty until initTables
     * runs.
     */
    public MapObjectLoader(GameScreen game)
    {
        this.game = game;
    }

    /**
     * One-time setup guarded by tablesNeedInit, which is cleared first so a repeat call does nothing.
     * digitValues and the letter tables are filled here because the decoders read them, and
     * loadObjectsCsv runs only at the end.
     */
    public final void initTables()
    {
        if (game.tablesNeedInit)
        {
            game.tablesNeedInit = false;
            // Identity digit table read by decodeStringToken: byte '0' + i decodes to digitValues[i].
            game.digitValues[0] = 0;
            game.digitValues[1] = 1;
            game.digitValues[2] = 2;
            game.digitValues[3] = 3;
            game.digitValues[4] = 4;
            game.digitValues[5] = 5;
            game.digitValues[6] = 6;
            game.digitValues[7] = 7;
            game.digitValues[8] = 8;
            game.digitValues[9] = 9;
            lowerLetters[0] = "a";
            lowerLetters[1] = "b";
            lowerLetters[2] = "c";
            lowerLetters[3] = "d";
            lowerLetters[4] = "e";
            lowerLetters[5] = "f";
            lowerLetters[6] = "g";
            lowerLetters[7] = "h";
            lowerLetters[8] = "i";
            lowerLetters[9] = "j";
            lowerLetters[10] = "k";
            lowerLetters[11] = "l";
            lowerLetters[12] = "m";
            lowerLetters[13] = "n";
            lowerLetters[14] = "o";
            lowerLetters[15] = "p";
            lowerLetters[16] = "q";
            lowerLetters[17] = "r";
            lowerLetters[18] = "s";
            lowerLetters[19] = "t";
            lowerLetters[20] = "u";
            lowerLetters[21] = "v";
            lowerLetters[22] = "w";
            lowerLetters[23] = "x";
            lowerLetters[24] = "y";
            lowerLetters[25] = "z";
            upperLetters[0] = "A";
            upperLetters[1] = "B";
            upperLetters[2] = "C";
            upperLetters[3] = "D";
            upperLetters[4] = "E";
            upperLetters[5] = "F";
            upperLetters[6] = "G";
            upperLetters[7] = "H";
            upperLetters[8] = "I";
            upperLetters[9] = "J";
            upperLetters[10] = "K";
            upperLetters[11] = "L";
            upperLetters[12] = "M";
            upperLetters[13] = "N";
            upperLetters[14] = "O";
            upperLetters[15] = "P";
            upperLetters[16] = "Q";
            upperLetters[17] = "R";
            upperLetters[18] = "S";
            upperLetters[19] = "T";
            upperLetters[20] = "U";
            upperLetters[21] = "V";
            upperLetters[22] = "W";
            upperLetters[23] = "X";
            upperLetters[24] = "Y";
            upperLetters[25] = "Z";
            // objectCodes holds 1..120.
            for (int i = 0; i < 120; i++)
                game.objectCodes[i] = i + 1;

            // Marks all three digit slots empty before the first field, the same state
            // resetParseState restores after every line.
            parseBuffer[0] = -2;
            parseBuffer[1] = -2;
            parseBuffer[2] = -2;
            // sprite id drawn for each object code, indexed by code - 1
            game.objectSpriteIds[0] = 0xd0003;
            game.objectSpriteIds[1] = 0xd0002;
            game.objectSpriteIds[2] = 0x2003a;
            game.objectSpriteIds[3] = 0xd0004;
            game.objectSpriteIds[4] = 0x20004;
            game.objectSpriteIds[5] = 0xd0014;
            game.objectSpriteIds[6] = 0xd0005;
            game.objectSpriteIds[7] = 0xd0006;
            game.objectSpriteIds[8] = 0xd0007;
            game.objectSpriteIds[9] = 0x60000;
            game.objectSpriteIds[10] = 0x60001;
            game.objectSpriteIds[11] = 0xd000e;
            game.objectSpriteIds[12] = 0xd000f;
            game.objectSpriteIds[13] = 0xd0013;
            game.objectSpriteIds[14] = 0xd0008;
            // 0xFFFFFFFF is -1 as a Java int; entries 15, 54, 60 and 85 hold it.
            game.objectSpriteIds[15] = 0xFFFFFFFF;
            game.objectSpriteIds[16] = 0xd0000;
            game.objectSpriteIds[17] = 0x60003;
            game.objectSpriteIds[18] = 0x60013;
            game.objectSpriteIds[19] = 0x60014;
            game.objectSpriteIds[20] = 0xd0037;
            game.objectSpriteIds[21] = 0xd0038;
            game.objectSpriteIds[22] = 0xd003d;
            game.objectSpriteIds[23] = 0xd003e;
            game.objectSpriteIds[24] = 0xd0023;
            game.objectSpriteIds[25] = 0xd0028;
            game.objectSpriteIds[26] = 0xd0027;
            game.objectSpriteIds[27] = 0xd0024;
            game.objectSpriteIds[28] = 0xd0029;
            game.objectSpriteIds[29] = 0xd0054;
            game.objectSpriteIds[30] = 0xd001e;
            game.objectSpriteIds[31] = 0xd001f;
            game.objectSpriteIds[32] = 0xd001d;
            game.objectSpriteIds[33] = 0xd0020;
            game.objectSpriteIds[34] = 0xd0053;
            game.objectSpriteIds[35] = 0xd0026;
            game.objectSpriteIds[36] = 0xd0021;
            game.objectSpriteIds[37] = 0xd0022;
            game.objectSpriteIds[38] = 0xd002f;
            game.objectSpriteIds[39] = 0xd0025;
            game.objectSpriteIds[40] = 0x2001c;
            game.objectSpriteIds[41] = 0x20028;
            game.objectSpriteIds[42] = 0x2000e;
            game.objectSpriteIds[43] = 0x20056;
            game.objectSpriteIds[44] = 0x2000a;
            game.objectSpriteIds[45] = 0xd0017;
            game.objectSpriteIds[46] = 0x20012;
            game.objectSpriteIds[47] = 0x20006;
            game.objectSpriteIds[48] = 0x20034;
            game.objectSpriteIds[49] = 0x2002e;
            game.objectSpriteIds[50] = 0xd0049;
            game.objectSpriteIds[51] = 0x20066;
            game.objectSpriteIds[52] = 0x20046;
            game.objectSpriteIds[53] = 0x2004e;
            game.objectSpriteIds[54] = 0xFFFFFFFF;
            game.objectSpriteIds[55] = 0x2005a;
            game.objectSpriteIds[56] = 0x20022;
            game.objectSpriteIds[57] = 0x20016;
            game.objectSpriteIds[58] = 0x20060;
            game.objectSpriteIds[59] = 0x20040;
            game.objectSpriteIds[60] = 0xFFFFFFFF;
            game.objectSpriteIds[61] = 0x2002a;
            game.objectSpriteIds[62] = 0x20076;
            game.objectSpriteIds[63] = 0x20072;
            game.objectSpriteIds[64] = 0xd0033;
            game.objectSpriteIds[65] = 0xd0036;
            game.objectSpriteIds[66] = 0xd003f;
            game.objectSpriteIds[67] = 0xd003b;
            game.objectSpriteIds[68] = 0xd0034;
            game.objectSpriteIds[69] = 0xd0055;
            game.objectSpriteIds[70] = 0xd0032;
            game.objectSpriteIds[71] = 0xd0035;
            game.objectSpriteIds[72] = 0xd0031;
            game.objectSpriteIds[73] = 0xd0030;
            game.objectSpriteIds[74] = 0xd003c;
            game.objectSpriteIds[75] = 0xd002a;
            game.objectSpriteIds[76] = 0xd0015;
            game.objectSpriteIds[77] = 0xd0040;
            game.objectSpriteIds[78] = 0xd0041;
            game.objectSpriteIds[79] = 0xd0042;
            game.objectSpriteIds[80] = 0xd0043;
            game.objectSpriteIds[81] = 0xd0009;
            game.objectSpriteIds[82] = 0xd0057;
            game.objectSpriteIds[83] = 0xd0012;
            game.objectSpriteIds[84] = 0x60010;
            game.objectSpriteIds[85] = 0xFFFFFFFF;
            game.objectSpriteIds[86] = 0xd0045;
            game.objectSpriteIds[87] = 0xd0046;
            game.objectSpriteIds[88] = 0xd0047;
            game.objectSpriteIds[89] = 0xd0044;
            game.objectSpriteIds[90] = 0xd002b;
            game.objectSpriteIds[91] = 0xd0048;
            game.objectSpriteIds[92] = 0xd004b;
            game.objectSpriteIds[93] = 0xd0039;
            game.objectSpriteIds[94] = 0x60008;
            game.objectSpriteIds[95] = 0xd005b;
            game.objectSpriteIds[96] = 0xd0056;
            game.objectSpriteIds[97] = 0xd0052;
            game.objectSpriteIds[98] = 0xd004d;
            game.objectSpriteIds[99] = 0x50000;
            game.objectSpriteIds[100] = 0x50005;
            game.objectSpriteIds[101] = 0x5000a;
            game.objectSpriteIds[102] = 0x5003c;
            game.objectSpriteIds[103] = 0x50041;
            game.objectSpriteIds[104] = 0x50046;
            game.objectSpriteIds[105] = 0x50078;
            game.objectSpriteIds[106] = 0x5007d;
            game.objectSpriteIds[107] = 0x50082;
            game.objectSpriteIds[108] = 0x500b4;
            game.objectSpriteIds[109] = 0x500b9;
            game.objectSpriteIds[110] = 0x500be;
            game.objectSpriteIds[111] = 0x500f0;
            game.objectSpriteIds[112] = 0x500f4;
            game.objectSpriteIds[113] = 0x500f8;
            game.objectSpriteIds[114] = 0x500fc;
            game.objectSpriteIds[115] = 0xd004e;
            game.objectSpriteIds[116] = 0xd004f;
            game.objectSpriteIds[117] = 0xd0050;
            game.objectSpriteIds[118] = 0xd0051;
            game.objectSpriteIds[119] = 0xd004c;
            pairIds[0] = 0x90002;
            pairIds[1] = 0x90006;
            tileCodes[0] = 6;
            tileCodes[1] = 10;
            tileCodes[2] = 11;
            tileCodes[3] = 15;
            tileCodes[4] = 16;
            tileCodes[5] = 17;
            tileCodes[6] = 18;
            tileCodes[7] = 19;
            tileCodes[8] = 20;
            tileCodes[9] = 22;
            tileCodes[10] = 23;
            tileCodes[11] = 24;
            tileCodes[12] = 41;
            tileCodes[13] = 42;
            tileCodes[14] = 43;
            tileCodes[15] = 44;
            tileCodes[16] = 45;
            tileCodes[17] = 46;
            tileCodes[18] = 47;
            tileCodes[19] = 48;
            tileCodes[20] = 49;
            tileCodes[21] = 50;
            tileCodes[22] = 51;
            tileCodes[23] = 52;
            tileCodes[24] = 53;
            tileCodes[25] = 54;
            tileCodes[26] = 55;
            tileCodes[27] = 56;
            tileCodes[28] = 57;
            tileCodes[29] = 58;
            tileCodes[30] = 59;
            tileCodes[31] = 60;
            tileCodes[32] = 61;
            tileCodes[33] = 62;
            tileCodes[34] = 63;
            tileCodes[35] = 64;
            tileCodes[36] = 77;
            tileCodes[37] = 78;
            tileCodes[38] = 79;
            tileCodes[39] = 80;
            tileCodes[40] = 81;
            tileCodes[41] = 82;
            tileCodes[42] = 83;
            tileCodes[43] = 84;
            tileCodes[44] = 85;
            tileCodes[45] = 86;
            tileCodes[46] = 87;
            tileCodes[47] = 88;
            tileCodes[48] = 89;
            tileCodes[49] = 90;
            tileCodes[50] = 90;
            tileCodes[51] = 93;
            tileCodes[52] = 94;
            tileCodes[53] = 95;
            tileCodes[54] = 13;
            tileCodes[55] = 39;
            tileCodes[56] = 96;
            tileCodes[57] = 97;
            tileCodes[58] = 39;
            tileCodes[59] = 101;
            tileCodes[60] = 105;
            tileCodes[61] = 109;
            tileCodes[62] = 112;
            tileCodes[63] = 98;
            // Runs between the table setup and the csv load; loadObjectsCsv calls restartGame
            // again after each text bank it releases.
            game.restartGame();
            // Reading the csv last means decodeStringToken already finds both letter tables
            // filled. loadObjectsCsv does not call initTables itself, so calling it directly skips
            // that setup.
            loadObjectsCsv();
        }
    }

    /**
     * True for 3, 5, 41-45, 47-50, 52-54, 56-60 and 62-64. The gaps 46, 51, 55 and 61 return
     * false, as does any code outside these ranges, such as 0 or 40.
     */
    public final boolean isWalkableTile(int code)
    {
        if (code == 3)
            return true;
        if (code == 5)
            return true;
        if (code >= 41 && code <= 45)
            return true;
        if (code >= 47 && code <= 50)
            return true;
        if (code >= 52 && code <= 54)
            return true;
        if (code >= 56 && code <= 60)
            return true;
        if (code >= 62 && code <= 64)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Puts objects back on the 180-wide map. Each member gets row and col reset to its start cell,
     * and its group's code is written at row * 180 + col. Harmful and harmless enemy groups are
     * always reset, the seven roamer groups only when state is not 1.
     */
    public final void resetCreaturesToStart()
    {
        // Each roamer loop runs up to its group's count, not the array length, so entries past the
        // count are never touched.
        for (int i = 0; i < game.dialog.roamerCount51; i++)
        {
            // Roamers in state 1 keep their current position and get no map code; drawAndUpdateRoamers
            // draws them from row and col.
            if (game.dialog.roamers51[i].state == 1)
            {
            } else
            {
                // row and col are reset before the grid write so the index uses the start cell:
                // startRow 2 and startCol 7 put code 51 at 2 * 180 + 7 = 367.
                game.dialog.roamers51[i].row = game.dialog.roamers51[i].startRow;
                game.dialog.roamers51[i].col = game.dialog.roamers51[i].startCol;
                // The code written equals the group number. Every code this method writes (5,
                // 43-47, 49-55, 63, 64) is excluded by drawObjects' cell test, so drawObjects
                // draws no sprite for these cells.
                game.terrainOccupants[game.dialog.roamers51[i].row * 180 + game.dialog.roamers51[i].col] = 51;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount52; i++)
        {
            if (game.dialog.roamers52[i].state == 1)
            {
            } else
            {
                game.dialog.roamers52[i].row = game.dialog.roamers52[i].startRow;
                game.dialog.roamers52[i].col = game.dialog.roamers52[i].startCol;
                game.terrainOccupants[game.dialog.roamers52[i].row * 180 + game.dialog.roamers52[i].col] = 52;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount53; i++)
        {
            if (game.dialog.roamers53[i].state == 1)
            {
            } else
            {
                game.dialog.roamers53[i].row = game.dialog.roamers53[i].startRow;
                game.dialog.roamers53[i].col = game.dialog.roamers53[i].startCol;
                game.terrainOccupants[game.dialog.roamers53[i].row * 180 + game.dialog.roamers53[i].col] = 53;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount54; i++)
        {
            if (game.dialog.roamers54[i].state == 1)
            {
            } else
            {
                game.dialog.roamers54[i].row = game.dialog.roamers54[i].startRow;
                game.dialog.roamers54[i].col = game.dialog.roamers54[i].startCol;
                game.terrainOccupants[game.dialog.roamers54[i].row * 180 + game.dialog.roamers54[i].col] = 54;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount55; i++)
        {
            if (game.dialog.roamers55[i].state == 1)
            {
            } else
            {
                game.dialog.roamers55[i].row = game.dialog.roamers55[i].startRow;
                game.dialog.roamers55[i].col = game.dialog.roamers55[i].startCol;
                game.terrainOccupants[game.dialog.roamers55[i].row * 180 + game.dialog.roamers55[i].col] = 55;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount63; i++)
        {
            if (game.dialog.roamers63[i].state == 1)
            {
            } else
            {
                game.dialog.roamers63[i].row = game.dialog.roamers63[i].startRow;
                game.dialog.roamers63[i].col = game.dialog.roamers63[i].startCol;
                game.terrainOccupants[game.dialog.roamers63[i].row * 180 + game.dialog.roamers63[i].col] = 63;
            }
        }

        for (int i = 0; i < game.dialog.roamerCount64; i++)
        {
            if (game.dialog.roamers64[i].state == 1)
            {
            } else
            {
                game.dialog.roamers64[i].row = game.dialog.roamers64[i].startRow;
                game.dialog.roamers64[i].col = game.dialog.roamers64[i].startCol;
                game.terrainOccupants[game.dialog.roamers64[i].row * 180 + game.dialog.roamers64[i].col] = 64;
            }
        }

        // Harmful and harmless groups use homeRow and homeCol and have no state test, so every
        // member up to the count is moved back.
        for (int i = 0; i < game.dialog.harmfulEnemyCount43; i++)
        {
            game.dialog.harmfulEnemies43[i].row = game.dialog.harmfulEnemies43[i].homeRow;
            game.dialog.harmfulEnemies43[i].col = game.dialog.harmfulEnemies43[i].homeCol;
            game.terrainOccupants[game.dialog.harmfulEnemies43[i].row * 180 + game.dialog.harmfulEnemies43[i].col] = 43;
        }

        for (int i = 0; i < game.dialog.harmfulEnemyCount44; i++)
        {
            game.dialog.harmfulEnemies44[i].row = game.dialog.harmfulEnemies44[i].homeRow;
            game.dialog.harmfulEnemies44[i].col = game.dialog.harmfulEnemies44[i].homeCol;
            game.terrainOccupants[game.dialog.harmfulEnemies44[i].row * 180 + game.dialog.harmfulEnemies44[i].col] = 44;
        }

        for (int i = 0; i < game.dialog.harmfulEnemyCount49; i++)
        {
            game.dialog.harmfulEnemies49[i].row = game.dialog.harmfulEnemies49[i].homeRow;
            game.dialog.harmfulEnemies49[i].col = game.dialog.harmfulEnemies49[i].homeCol;
            game.terrainOccupants[game.dialog.harmfulEnemies49[i].row * 180 + game.dialog.harmfulEnemies49[i].col] = 49;
        }

        for (int i = 0; i < game.dialog.harmfulEnemyCount50; i++)
        {
            game.dialog.harmfulEnemies50[i].row = game.dialog.harmfulEnemies50[i].homeRow;
            game.dialog.harmfulEnemies50[i].col = game.dialog.harmfulEnemies50[i].homeCol;
            game.terrainOccupants[game.dialog.harmfulEnemies50[i].row * 180 + game.dialog.harmfulEnemies50[i].col] = 50;
        }

        // Code 5 lies outside 42-56, but drawObjects excludes 5 with its own test.
        for (int i = 0; i < game.dialog.harmlessEnemyCount5; i++)
        {
            game.dialog.harmlessEnemies5[i].row = game.dialog.harmlessEnemies5[i].homeRow;
            game.dialog.harmlessEnemies5[i].col = game.dialog.harmlessEnemies5[i].homeCol;
            game.terrainOccupants[game.dialog.harmlessEnemies5[i].row * 180 + game.dialog.harmlessEnemies5[i].col] = 5;
        }

        for (int i = 0; i < game.dialog.harmlessEnemyCount45; i++)
        {
            game.dialog.harmlessEnemies45[i].row = game.dialog.harmlessEnemies45[i].homeRow;
            game.dialog.harmlessEnemies45[i].col = game.dialog.harmlessEnemies45[i].homeCol;
            game.terrainOccupants[game.dialog.harmlessEnemies45[i].row * 180 + game.dialog.harmlessEnemies45[i].col] = 45;
        }

        for (int i = 0; i < game.dialog.harmlessEnemyCount46; i++)
        {
            game.dialog.harmlessEnemies46[i].row = game.dialog.harmlessEnemies46[i].homeRow;
            game.dialog.harmlessEnemies46[i].col = game.dialog.harmlessEnemies46[i].homeCol;
            game.terrainOccupants[game.dialog.harmlessEnemies46[i].row * 180 + game.dialog.harmlessEnemies46[i].col] = 46;
        }

        for (int i = 0; i < game.dialog.harmlessEnemyCount47; i++)
        {
            game.dialog.harmlessEnemies47[i].row = game.dialog.harmlessEnemies47[i].homeRow;
            game.dialog.harmlessEnemies47[i].col = game.dialog.harmlessEnemies47[i].homeCol;
            game.terrainOccupants[game.dialog.harmlessEnemies47[i].row * 180 + game.dialog.harmlessEnemies47[i].col] = 47;
        }

    }

    /**
     * Leaves each of the hat, shirt, trouser and shoe lists with one entry, -1, and a count of 1;
     * only slot 0 is rewritten.
     */
    public final void resetOutfitLists()
    {
        game.hatIds[0] = -1;
        game.shirtIds[0] = -1;
        game.trouserIds[0] = -1;
        game.shoeIds[0] = -1;
        game.ownedShoesCount = 1;
        game.ownedTrousersCount = 1;
        game.ownedShirtCount = 1;
        game.ownedHatCount = 1;
    }

    /**
     * Called at every CR so the next section starts with empty digit slots, no collected
     * characters and entry 0.
     */
    private void resetParseState()
    {
        parseBuffer[0] = -2;
        parseBuffer[1] = -2;
        parseBuffer[2] = -2;
        entryIndex = 0;
        digitValue = 0;
        digitCount = 0;
        parsedValue = 0;
        tokenString = null;
        stringCount = 0;
        joinedString = null;
        byteCount = 0;
    }

    /**
     * Maps one csv byte to a one-character string: letters through the letter tables, digits
     * through game.digitValues, and a fixed set of punctuation. Bytes are signed, so values above
     * 127 appear as negative codes. Any other byte returns null. No byte matches two tests, so the
     * order of checks does not change the result.
     */
    private String decodeStringToken(byte code)
    {
        decodedString = null;
        for (int i = 0; i < 26; i++)
        {
            if (code == 65 + i)
                decodedString = upperLetters[i];
            if (code == 97 + i)
                decodedString = lowerLetters[i];
        }

        // Digit bytes go through game.digitValues, which initTables sets to 0..9, so '7' yields "7".
        for (int i = 0; i < game.digitValues.length; i++)
            if (code == 48 + i)
                decodedString = (new Integer(game.digitValues[i])).toString();

        if (code == 44)
            decodedString = ",";
        if (code == 46)
            decodedString = ".";
        if (code == -110 || code == 39)
            decodedString = "'";
        if (code == 32)
            decodedString = " ";
        if (code == 33)
            decodedString = "!";
        if (code == 63)
            decodedString = "?";
        if (code == 95)
            decodedString = "_";
        if (code == 45)
            decodedString = "-";
        // Java bytes are signed: -23 is byte 233, -32 is 224 and -24 is 232, each decoded to a
        // single accented letter.
        if (code == -23)
            decodedString = "\u00e9";
        if (code == -32)
            decodedString = "\u00e0";
        if (code == -24)
            decodedString = "\u00e8";
        return decodedString;
    }

    /**
     * Returns 0..9 for '0'..'9' and -1 for '-'. Any other byte, for example a space, gives 0, so
     * callers store it as a zero digit.
     */
    private int decodeDigit(byte code)
    {
        decodedDigit = 0;
        for (int i = 0; i < 10; i++)
        {
            if (code == 48 + i)
                decodedDigit = i;
            if (code == 45)
                decodedDigit = -1;
        }

        return decodedDigit;
    }

    /**
     * Joins the leading non-null strings of parts, e.g. {"1","2","0",null} gives "120". The caller
     * must put a null after the last part or the scan runs past the array. If parts[0] is null,
     * the result is the empty string, which Integer.parseInt rejects.
     */
    private String combineStrings(String parts[])
    {
        stringLength = 0;
        joinedString = "";
        do
        {
            if (parts[stringLength] == null)
                break;
            stringLength++;
        } while (true);
        for (int i = 0; i < stringLength; i++)
            joinedString = joinedString.concat(parts[i]);

        return joinedString;
    }

    // up to three buffered digits; unused slots hold -2
    private int combineDigits(int parts[])
    {
        // One digit: "7;" leaves {7,-2,-2} and returns 7. An empty field ";;" leaves {-2,-2,-2}
        // and returns -2.
        if (parts[1] == -2)
            return parts[0];
        // Two digits: {4,2} gives 42. A negative first slot passes its sign to the second, so
        // {-1,2} becomes -10 + -2 = -12, the form parseObjectHeightField builds for "-12".
        if (parts[2] == -2)
        {
            if (parts[0] < 0)
                parts[1] = -parts[1];
            return parts[0] * 10 + parts[1];
        } else
        {
            // Three digits: {1,2,5} gives 125.
            return parts[0] * 100 + parts[1] * 10 + parts[2];
        }
    }

    /**
     * Copies 120 object names and 60 descriptions from two text banks. It then streams
     * /objects.csv one byte at a time, sending each byte to the current section's parser until
     * '@'. An exception anywhere, including the end of file arriving before '@', is printed with
     * entryIndex and section and stops the load; arrays keep whatever was stored before it.
     */
    public final void loadObjectsCsv()
    {
        // Sections are numbered from 3, with section 3 feeding miniGameItemIds. Each CR moves on to the
        // next section, and lines after section 15 are read but match no case.
        int section = 3;
        byte ch;
        // Bank 1 is released before bank 2 is selected. The 120 and 60 texts go into the game's
        // own objectNames and objectDescriptions arrays.
        game.text.loadIntoFreeSlot(1);
        for (int i = 0; i < 120; i++)
            game.objectNames[i] = game.text.getString(0x10000 + i).toString();

        game.text.releaseSlot(1);
        game.restartGame();
        game.text.loadIntoFreeSlot(2);
        for (int i = 0; i < 60; i++)
            game.objectDescriptions[i] = game.text.getString(0x20000 + i).toString();

        game.text.releaseSlot(2);
        game.restartGame();

        // Declared outside the try so the finally block can close it.
        InputStream resource = null;
        try
        {
            resource = getClass().getResourceAsStream("/objects.csv");
            // Wrapping a null stream does not throw; the null test below then skips reading and
            // leaves every csv-filled array unchanged.
            DataInputStream stream = new DataInputStream(resource);
            if (resource != null)
                do
                {
                    // readByte throws EOFException at end of stream, so a file without '@'
                    // finishes through the catch.
                    ch = stream.readByte();
                    // '@' (64) ends the data; nothing after it is read.
                    if (ch == 64)
                        break;
                    // Every byte, including ';', CR and LF, goes to the parser of the current
                    // section; a CR is then also handled after the switch.
                    switch (section)
                    {
                        case 3:
                            parseByteField(ch, game.miniGameItemIds);
                            break;

                        case 4:
                            parseByteField(ch, game.requiredItemIds);
                            break;

                        case 5:
                            parseByteField(ch, game.useRequiredItemIds);
                            break;

                        case 6:
                            parseIntField(ch, game.hungerBonuses);
                            break;

                        case 7:
                            parseIntField(ch, game.thirstBonuses);
                            break;

                        case 8:
                            parseIntField(ch, game.driftYBonuses);
                            break;

                        case 9:
                            // This break leaves only the switch. A CR reaches
                            // parseObjectHeightField only when 119 entries are already stored, so
                            // the pending value is kept only on a 120-value line. The CR still
                            // advances the section below either way.
                            if (ch == 13 && entryIndex != 119)
                                break;
                            parseObjectHeightField(ch);
                            break;

                        case 10:
                            parseIntField(ch, game.driftXBonuses);
                            break;

                        case 11:
                            // Sections 11 and 12 hold several values per entry and go through the
                            // string-based matrix parser.
                            parseByteMatrixField(ch, game.recipeInputs);
                            break;

                        case 12:
                            parseByteMatrixField(ch, game.recipeTools);
                            break;

                        case 13:
                            parseByteField(ch, game.recipeListGroups);
                            break;

                        case 14:
                            // The only section stored in this class rather than in game.
                            parseIntField(ch, spriteIds);
                            break;

                        case 15:
                            parseByteField(ch, game.objectKinds);
                            break;
                    }
                    // Every CR ends the current section and clears the parse state, so each
                    // section is exactly one CR-terminated line. The LF that follows arrives in
                    // the next section, where it only resets entryIndex to 0, and parseObjectHeightField
                    // ignores it.
                    if (ch == 13)
                    {
                        resetParseState();
                        section++;
                    }
                } while (true);
            // Reached after '@' or when the resource is missing.
            entryIndex = 0;
        } catch (Exception e)
        {
            // entryIndex and section show which field was being read when the exception was
            // thrown.
            System.out.println((new StringBuffer()).append("Erreur lecture fichier objets.csv ").append(entryIndex).append(" ").append(section).toString());
            e.printStackTrace();
        } finally
        {
            try
            {
                if (resource != null)
                    resource.close();
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * ';' or CR stores the buffered digits through combineDigits and a byte cast, so 200 is stored
     * as -56. LF restarts at entry 0, and any other byte is taken as a digit. A field starting
     * with '-' stores -1 and ignores the rest of that field, because slot 0 then holds -1 and the
     * guard below drops later digits.
     */
    private void parseByteField(byte ch, byte target[])
    {
        if (ch == 59 || ch == 13)
        {
            parsedByte = (byte)combineDigits(parseBuffer);
            target[entryIndex] = parsedByte;
            entryIndex++;
            digitCount = 0;
            for (int i = 0; i <= 2; i++)
                parseBuffer[i] = -2;

        } else
        if (ch == 10)
            entryIndex = 0;
        else
        if (parseBuffer[0] != -1)
        {
            digitValue = decodeDigit(ch);
            parseBuffer[digitCount] = digitValue;
            digitCount++;
        }
    }

    /**
     * Same steps as parseByteField, but stores full ints, so three digits up to 999 keep their
     * value; a leading '-' again yields -1.
     */
    private void parseIntField(byte ch, int target[])
    {
        if (ch == 59 || ch == 13)
        {
            parsedValue = combineDigits(parseBuffer);
            target[entryIndex] = parsedValue;
            entryIndex++;
            digitCount = 0;
            for (int i = 0; i <= 2; i++)
                parseBuffer[i] = -2;

        } else
        if (ch == 10)
            entryIndex = 0;
        else
        if (parseBuffer[0] != -1)
        {
            digitValue = decodeDigit(ch);
            parseBuffer[digitCount] = digitValue;
            digitCount++;
        }
    }

    /**
     * Reads the single line of section 9 into game.healthBonuses from index 0 up. LF is ignored here
     * instead of resetting entryIndex.
     */
    private void parseObjectHeightField(byte ch)
    {
        if (ch == 59 || ch == 13)
        {
            parsedValue = combineDigits(parseBuffer);
            game.healthBonuses[entryIndex] = parsedValue;
            entryIndex++;
            digitCount = 0;
            for (int i = 0; i <= 2; i++)
                parseBuffer[i] = -2;

        } else
        if (ch != 10)
        {
            // '-' only arms negativeFlag, and the next digit is stored negated: "-7" puts -7 in
            // slot 0 and stores -7.
            if (ch == 45)
            {
                negativeFlag = -1;
            } else
            {
                // Any byte other than '-', ';', CR or LF is taken as a digit; decodeDigit gives 0
                // for bytes that are not digits.
                digitValue = decodeDigit(ch);
                if (negativeFlag == -1)
                {
                    digitValue = negativeFlag * digitValue;
                    negativeFlag = 0;
                }
                parseBuffer[digitCount] = digitValue;
                digitCount++;
            }
        }
    }

    /**
     * Characters are collected as strings. '|' or '#' closes one value into
     * target[entryIndex][byteCount] and moves to the next column. ';' or CR closes the last value
     * and moves to the next entry. Example: "3|12;" sets target[e][0] = 3 and target[e][1] = 12.
     * Values go through Integer.parseInt, so "-4" gives -4, and are then cast to byte.
     */
    private void parseByteMatrixField(byte ch, byte target[][])
    {
        if (ch == 59 || ch == 13)
        {
            // The null ends the list for combineStrings. An empty value, such as ';' right after
            // '|', joins to the empty string, and parseInt throws, which ends the load.
            stringParts[stringCount] = null;
            joinedString = combineStrings(stringParts);
            parsedValue = Integer.parseInt(joinedString);
            target[entryIndex][byteCount] = (byte)parsedValue;
            entryIndex++;
            stringCount = 0;
            byteCount = 0;
        } else
        if (ch == 10)
            entryIndex = 0;
        else
        if (ch == 124 || ch == 35)
        {
            // '|' and '#' take the same steps: store the value, move to the next column and clear
            // the collected characters.
            if (ch == 124)
            {
                stringParts[stringCount] = null;
                joinedString = combineStrings(stringParts);
                parsedValue = Integer.parseInt(joinedString);
                for (int i = 0; i < 120; i++)
                    if (parsedValue == i)
                        parsedValue = i;

                target[entryIndex][byteCount] = (byte)parsedValue;
                byteCount++;
                stringCount = 0;
            }
            if (ch == 35)
            {
                stringParts[stringCount] = null;
                joinedString = combineStrings(stringParts);
                parsedValue = Integer.parseInt(joinedString);
                target[entryIndex][byteCount] = (byte)parsedValue;
                byteCount++;
                stringCount = 0;
            }
        } else
        {
            // A byte with no mapping gives null, which combineStrings treats as the end, dropping
            // the characters collected after it from this value.
            tokenString = decodeStringToken(ch);
            stringParts[stringCount] = tokenString;
            stringCount++;
        }
    }

    /**
     * True for codes 23, 24, 77-81, 90, 93, 97 and 98; drawObjects adds the timed frames only on
     * these cells.
     */
    private boolean isAnimatedTile(int code)
    {
        if (code == 23)
            return true;

        if (code == 24)
            return true;

        if (code == 77)
            return true;

        if (code == 78)
            return true;

        if (code == 79)
            return true;

        if (code == 80)
            return true;

        if (code == 81)
            return true;

        if (code == 90)
            return true;

        if (code == 93)
            return true;

        if (code == 97)
            return true;

        return code == 98;
    }

    /**
     * Takes a zero-based index, the map code minus one; true only for 21, 38 and 93.
     */
    public final boolean isHarvestableObject(int index)
    {
        if (index == 21)
            return true;
        if (index == 38)
        {
            return true;
        }
        if (index == 93)
            return true;
        else
            return false;
    }

    /**
     * Draws static map objects for rows viewFirstRow - 1 through viewFirstRow + viewHeightCells + 2
     * and columns viewFirstCol - 1 through viewFirstCol + viewWidthCells + 1. screenCol and
     * screenRow count screen columns and rows from that first cell.
     */
    public final void drawObjects()
    {
        // Screen cell counters; screenCol restarts at 0 on every row. Cell centers are at
        // mapViewLeft + tileSize * (screenCol - 1) + viewScrollX + tileSize / 2. With tileSize 24
        // and no scroll, screen column 0 (map column viewFirstCol - 1) is centered 12 px left of
        // mapViewLeft.
        int screenCol = 0;
        int screenRow = 0;
        try
        {
            for (int row = game.viewFirstRow - 1; row <= game.viewFirstRow + game.viewHeightCells + 2; row++)
            {
                // Rows compare with <= and columns with < against the same +2. With
                // viewHeightCells 10 and viewWidthCells 8 the pass covers 14 rows and 11 columns.
                for (int col = game.viewFirstCol - 1; col < game.viewFirstCol + game.viewWidthCells + 2; col++)
                {
                    // Skips cells outside the 180 by 180 grid, empty cells (0), code 5 and codes
                    // 42-56 and 62-64. The bounds are tested first, so the -1 start row and column
                    // never index the array.
                    if (row >= 0 && col >= 0 && row < 180 && col < 180 && game.terrainOccupants[col + row * 180] != 0 && game.terrainOccupants[col + row * 180] != 5 && (game.terrainOccupants[col + row * 180] < 42 || game.terrainOccupants[col + row * 180] > 56) && (game.terrainOccupants[col + row * 180] < 62 || game.terrainOccupants[col + row * 180] > 64))
                    {

                        // Base sprite 0x90003 goes under every drawn object except codes 85, 95
                        // and 96. It sits (tileSize / 3) * 2 + 2 down instead of tileSize / 2: 18
                        // against 12 for tileSize 24.
                        if (game.terrainOccupants[col + row * 180] != 85 && game.terrainOccupants[col + row * 180] != 95 && game.terrainOccupants[col + row * 180] != 96)
                            game.sprites.draw(game.graphics, 0x90003, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + (game.tileSize / 3) * 2 + 2);

                        // objectSpriteIds is indexed by code - 1, so a code above 120 throws and ends
                        // drawing for the frame in the catch below.
                        game.sprites.draw(game.graphics, game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);

                        // Cells whose sprite id is one of the five below (codes 10, 11, 18, 19 and
                        // 20 with the initTables table) get overlayBlinkFrames[0] on top at fixed
                        // pixel offsets; only the first matching branch draws.
                        if (game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1] == 0x60003)
                        {
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2 - 24);

                        } else
                        if (game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1] == 0x60000)
                        {
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2 + 7, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2 - 22);

                        } else
                        if (game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1] == 0x60001)
                        {
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2 - 25);

                        } else
                        if (game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1] == 0x60013)
                        {
                            // Two overlays, one per side. With tileSize 24 the first x is 49 px
                            // left of mapViewLeft + 24 * screenCol + viewScrollX and the second is
                            // 11 px right of it, 60 px apart. Their y offsets are -90 and -78 from
                            // mapViewTop + 24 * screenRow + viewScrollY.
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize * 2 + game.viewScrollX - 1, ((game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize) - 84 - 6);
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) + game.viewScrollX + game.tileSize / 2 - 1, ((game.mapViewTop + game.tileSize * screenRow) + game.viewScrollY + game.tileSize / 2) - 84 - 6);
                        } else
                        if (game.objectSpriteIds[game.terrainOccupants[col + row * 180] - 1] == 0x60014)
                        {
                            // Same pair of x positions as above; with tileSize 24 the y offsets
                            // are -91 and, after the +10, -69.
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize * 2 + game.viewScrollX - 1, ((game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize) - 91);
                            game.sprites.draw(game.graphics, game.animator.overlayBlinkFrames[0], (game.mapViewLeft + game.tileSize * screenCol) + game.viewScrollX + game.tileSize / 2 - 1, (((game.mapViewTop + game.tileSize * screenRow) + game.viewScrollY + game.tileSize / 2) - 91) + 10);
                        }

                        // The frame is picked from game.animatedTileTimer: nothing up to 4000, then
                        // 0xd0058, 0xd0059, 0xd005a, 0xd0059, 0xd0058 in steps of 100 up to 4500.
                        if (isAnimatedTile(game.terrainOccupants[col + row * 180]))
                        {
                            // A timer at exactly 4000 or below draws nothing; 4250, for example,
                            // falls in the third band and draws 0xd005a.
                            if (game.animatedTileTimer > 4000L)
                                if (game.animatedTileTimer < 4100L)
                                    game.sprites.draw(game.graphics, 0xd0058, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                                else
                                if (game.animatedTileTimer < 4200L)
                                    game.sprites.draw(game.graphics, 0xd0059, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                                else
                                if (game.animatedTileTimer < 4300L)
                                    game.sprites.draw(game.graphics, 0xd005a, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                                else
                                if (game.animatedTileTimer < 4400L)
                                    game.sprites.draw(game.graphics, 0xd0059, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                                else
                                if (game.animatedTileTimer < 4500L)
                                {
                                    game.sprites.draw(game.graphics, 0xd0058, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                                } else
                                {
                                    // The reset happens at the first animated cell drawn once the
                                    // timer reaches 4500, so animated cells later in the same pass
                                    // read 0 and draw no frame.
                                    game.animatedTileTimer = 0L;
                                }
                        }
                        // isHarvestableObject gets code - 1 here, unlike isAnimatedTile, so map codes 22,
                        // 39 and 94 qualify.
                        if (isHarvestableObject(game.terrainOccupants[col + row * 180] - 1) && game.isHarvesting)
                        {
                            // && binds tighter than ||, so each flag pairs with its own cell
                            // relative to cellUpLeftOfPlayer: +180 is one row down, +182 one row down and two
                            // columns right, +1 one column right, +361 two rows down and one
                            // column right.
                            if (game.facingLeft && col + row * 180 == game.cellUpLeftOfPlayer + 180 || game.facingRight && col + row * 180 == game.cellUpLeftOfPlayer + 180 + 2 || game.facingUp && col + row * 180 == game.cellUpLeftOfPlayer + 1 || game.facingDown && col + row * 180 == game.cellUpLeftOfPlayer + 360 + 1)
                                game.sprites.draw(game.graphics, game.harvestMarkSprite, (game.mapViewLeft + game.tileSize * screenCol) - game.tileSize + game.viewScrollX + game.tileSize / 2, (game.mapViewTop + game.tileSize * screenRow) - game.tileSize + game.viewScrollY + game.tileSize / 2);
                        }
                    }
                    // Counted for every cell, drawn or not, so each screen column stays tied to
                    // its map column.
                    screenCol++;
                }

                screenCol = 0;
                screenRow++;
            }


        } catch (Exception e)
        {
            // Any exception ends drawing for the rest of this frame; screenCol and screenRow give
            // the screen cell reached.
            System.out.println((new StringBuffer()).append("Erreur Object ").append(screenCol).append(" ").append(screenRow).toString());
            e.printStackTrace();
        }
    }

    /**
     * Draws roamers that are on screen and in state 1. col - viewFirstCol + 1 equals drawObjects'
     * screenCol for the same column, since there viewFirstCol - 1 is screen column 0.
     */
    public final void drawAndUpdateRoamers()
    {
        // Only roamers that report isOnScreen and are in state 1 are drawn, the state in which
        // resetCreaturesToStart leaves them in place.
        for (int i = 0; i < game.dialog.roamerCount51; i++)
            if (game.dialog.roamers51[i].isOnScreen() && game.dialog.roamers51[i].state == 1)
            {
                // The screen row uses the same +1 shift as the column: row 21 with viewFirstRow 20
                // is screen row 2, matching drawObjects, which counts from viewFirstRow - 1.
                game.dialog.roamers51[i].draw(game.dialog.roamers51[i].col - game.viewFirstCol + 1, game.dialog.roamers51[i].row - game.viewFirstRow + 1);
                // draw runs before update, so this frame shows the roamer as it was before update
                // ran; while phase is 2, update is skipped for every group.
                if (game.phase != 2)
                    game.dialog.roamers51[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount52; i++)
            if (game.dialog.roamers52[i].isOnScreen() && game.dialog.roamers52[i].state == 1)
            {
                game.dialog.roamers52[i].draw(game.dialog.roamers52[i].col - game.viewFirstCol + 1, game.dialog.roamers52[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers52[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount53; i++)
            if (game.dialog.roamers53[i].isOnScreen() && game.dialog.roamers53[i].state == 1)
            {
                game.dialog.roamers53[i].draw(game.dialog.roamers53[i].col - game.viewFirstCol + 1, game.dialog.roamers53[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers53[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount54; i++)
            if (game.dialog.roamers54[i].isOnScreen() && game.dialog.roamers54[i].state == 1)
            {
                game.dialog.roamers54[i].draw(game.dialog.roamers54[i].col - game.viewFirstCol + 1, game.dialog.roamers54[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers54[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount55; i++)
            if (game.dialog.roamers55[i].isOnScreen() && game.dialog.roamers55[i].state == 1)
            {
                game.dialog.roamers55[i].draw(game.dialog.roamers55[i].col - game.viewFirstCol + 1, game.dialog.roamers55[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers55[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount63; i++)
            if (game.dialog.roamers63[i].isOnScreen() && game.dialog.roamers63[i].state == 1)
            {
                game.dialog.roamers63[i].draw(game.dialog.roamers63[i].col - game.viewFirstCol + 1, game.dialog.roamers63[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers63[i].update();
            }

        for (int i = 0; i < game.dialog.roamerCount64; i++)
            if (game.dialog.roamers64[i].isOnScreen() && game.dialog.roamers64[i].state == 1)
            {
                game.dialog.roamers64[i].draw(game.dialog.roamers64[i].col - game.viewFirstCol + 1, game.dialog.roamers64[i].row - game.viewFirstRow + 1);
                if (game.phase != 2)
                    game.dialog.roamers64[i].update();
            }

    }

}
