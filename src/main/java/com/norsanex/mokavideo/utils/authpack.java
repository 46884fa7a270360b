package com.norsanex.mokavideo.utils;

import java.security.MessageDigest;

public class authpack {
    /** Returns the first four bytes of the SHA-1 digest as a big-endian int, or 0 on failure. */
    public static int sha1_32(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            byte[] digest = sha1.digest(data);
            // Each byte is masked with & 255 before shifting so that a negative byte does not
            // sign-extend over the higher bits. For example, digest bytes 0x12, 0x34, 0x56, 0x78
            // give 0x12345678, which is 305419896. The "+ 0" term does not change the sum.
            return ((digest[0] & 255) << 24) + 0 + ((digest[1] & 255) << 16) + ((digest[2] & 255) << 8) + ((digest[3] & 255) << 0);
        } catch (Exception e) {
            // Any failure, including an unavailable algorithm or a null input array, is reported
            // as 0 rather than thrown.
            return 0;
        }
    }

    /**
     * Rebuilds the byte array one position at a time: each byte is searched within its range
     * until the truncated SHA-1 of the whole array matches the expected value.
     */
    public static byte[] A() {
        // Every position is still zero when its search starts, and each hash covers all 1143
        // bytes. Each expected value therefore depends on the bytes already fixed before it and on
        // zeros after it. Reordering the steps or changing the length would stop every later
        // comparison from matching.
        byte[] data = new byte[1143];
        // This while loop does the same as the for loops below: it tries the candidates 60 through
        // 71 and stops early on a match.
        int i = 60;
        while (true) {
            if (i >= 72) {
                break;
            }
            // The int-to-byte cast keeps only the low eight bits. All ranges in this method lie
            // within -128..127, so no candidate wraps around.
            data[0] = (byte) i;
            int hash = sha1_32(data);
            if (hash != 723081654) {
                i++;
            } else {
                break;
            }
        }
        // When no candidate in a range matches, the loop ends with the last value tried (here
        // -111) left in the slot. Later steps then hash with that value in place instead of
        // failing.
        for (int i2 = -118; i2 < -110; i2++) {
            data[1] = (byte) i2;
            int hash2 = sha1_32(data);
            if (hash2 == -1123827221) {
                break;
            }
        }
        for (int i3 = 93; i3 < 104; i3++) {
            data[2] = (byte) i3;
            int hash3 = sha1_32(data);
            if (hash3 == -1598679932) {
                break;
            }
        }
        for (int i4 = 69; i4 < 87; i4++) {
            data[3] = (byte) i4;
            int hash4 = sha1_32(data);
            if (hash4 == -1528212494) {
                break;
            }
        }
        for (int i5 = 54; i5 < 67; i5++) {
            data[4] = (byte) i5;
            int hash5 = sha1_32(data);
            if (hash5 == -298529817) {
                break;
            }
        }
        for (int i6 = -86; i6 < -81; i6++) {
            data[5] = (byte) i6;
            int hash6 = sha1_32(data);
            if (hash6 == -1692844492) {
                break;
            }
        }
        // This search stops at the first match, so if two candidates in 99..119 happened to give
        // the same truncated hash, the lower one would be kept.
        int i7 = 99;
        while (true) {
            if (i7 >= 120) {
                break;
            }
            data[6] = (byte) i7;
            int hash7 = sha1_32(data);
            if (hash7 != 403260432) {
                i7++;
            } else {
                break;
            }
        }
        for (int i8 = -16; i8 < -5; i8++) {
            data[7] = (byte) i8;
            int hash8 = sha1_32(data);
            if (hash8 == 650278180) {
                break;
            }
        }
        for (int i9 = -117; i9 < -102; i9++) {
            data[8] = (byte) i9;
            int hash9 = sha1_32(data);
            if (hash9 == -1254327140) {
                break;
            }
        }
        for (int i10 = 47; i10 < 73; i10++) {
            data[9] = (byte) i10;
            int hash10 = sha1_32(data);
            if (hash10 == -225449504) {
                break;
            }
        }
        for (int i11 = -92; i11 < -71; i11++) {
            data[10] = (byte) i11;
            int hash11 = sha1_32(data);
            if (hash11 == 1856194822) {
                break;
            }
        }
        for (int i12 = -51; i12 < -42; i12++) {
            data[11] = (byte) i12;
            int hash12 = sha1_32(data);
            if (hash12 == -405688632) {
                break;
            }
        }
        for (int i13 = -107; i13 < -99; i13++) {
            data[12] = (byte) i13;
            int hash13 = sha1_32(data);
            if (hash13 == -1999577712) {
                break;
            }
        }
        for (int i14 = 71; i14 < 87; i14++) {
            data[13] = (byte) i14;
            int hash14 = sha1_32(data);
            if (hash14 == -325242228) {
                break;
            }
        }
        for (int i15 = -41; i15 < -32; i15++) {
            data[14] = (byte) i15;
            int hash15 = sha1_32(data);
            if (hash15 == 270921645) {
                break;
            }
        }
        for (int i16 = -93; i16 < -67; i16++) {
            data[15] = (byte) i16;
            int hash16 = sha1_32(data);
            if (hash16 == -543144184) {
                break;
            }
        }
        for (int i17 = -60; i17 < -42; i17++) {
            data[16] = (byte) i17;
            int hash17 = sha1_32(data);
            if (hash17 == -974436077) {
                break;
            }
        }
        for (int i18 = -106; i18 < -94; i18++) {
            data[17] = (byte) i18;
            int hash18 = sha1_32(data);
            if (hash18 == -159213690) {
                break;
            }
        }
        for (int i19 = -87; i19 < -77; i19++) {
            data[18] = (byte) i19;
            int hash19 = sha1_32(data);
            if (hash19 == 1746367196) {
                break;
            }
        }
        for (int i20 = 34; i20 < 56; i20++) {
            data[19] = (byte) i20;
            int hash20 = sha1_32(data);
            if (hash20 == -1443651476) {
                break;
            }
        }
        for (int i21 = 4; i21 < 27; i21++) {
            data[20] = (byte) i21;
            int hash21 = sha1_32(data);
            if (hash21 == -113859917) {
                break;
            }
        }
        for (int i22 = -33; i22 < -25; i22++) {
            data[21] = (byte) i22;
            int hash22 = sha1_32(data);
            if (hash22 == -1326832146) {
                break;
            }
        }
        for (int i23 = 51; i23 < 75; i23++) {
            data[22] = (byte) i23;
            int hash23 = sha1_32(data);
            if (hash23 == -1382223525) {
                break;
            }
        }
        for (int i24 = -89; i24 < -70; i24++) {
            data[23] = (byte) i24;
            int hash24 = sha1_32(data);
            if (hash24 == 2029504746) {
                break;
            }
        }
        for (int i25 = 64; i25 < 76; i25++) {
            data[24] = (byte) i25;
            int hash25 = sha1_32(data);
            if (hash25 == -1630268728) {
                break;
            }
        }
        for (int i26 = 17; i26 < 35; i26++) {
            data[25] = (byte) i26;
            int hash26 = sha1_32(data);
            if (hash26 == 928225493) {
                break;
            }
        }
        for (int i27 = 58; i27 < 88; i27++) {
            data[26] = (byte) i27;
            int hash27 = sha1_32(data);
            if (hash27 == 2040714639) {
                break;
            }
        }
        for (int i28 = -34; i28 < -4; i28++) {
            data[27] = (byte) i28;
            int hash28 = sha1_32(data);
            if (hash28 == 396629814) {
                break;
            }
        }
        for (int i29 = -27; i29 < -13; i29++) {
            data[28] = (byte) i29;
            int hash29 = sha1_32(data);
            if (hash29 == -443504276) {
                break;
            }
        }
        for (int i30 = -76; i30 < -67; i30++) {
            data[29] = (byte) i30;
            int hash30 = sha1_32(data);
            if (hash30 == 2060161901) {
                break;
            }
        }
        for (int i31 = -46; i31 < -33; i31++) {
            data[30] = (byte) i31;
            int hash31 = sha1_32(data);
            if (hash31 == -144091335) {
                break;
            }
        }
        for (int i32 = -42; i32 < -30; i32++) {
            data[31] = (byte) i32;
            int hash32 = sha1_32(data);
            if (hash32 == 1305132530) {
                break;
            }
        }
        for (int i33 = 78; i33 < 94; i33++) {
            data[32] = (byte) i33;
            int hash33 = sha1_32(data);
            if (hash33 == -236963194) {
                break;
            }
        }
        for (int i34 = 36; i34 < 40; i34++) {
            data[33] = (byte) i34;
            int hash34 = sha1_32(data);
            if (hash34 == -704308674) {
                break;
            }
        }
        for (int i35 = 59; i35 < 77; i35++) {
            data[34] = (byte) i35;
            int hash35 = sha1_32(data);
            if (hash35 == -112607216) {
                break;
            }
        }
        int i36 = 100;
        while (true) {
            if (i36 >= 128) {
                break;
            }
            data[35] = (byte) i36;
            int hash36 = sha1_32(data);
            if (hash36 != 331332203) {
                i36++;
            } else {
                break;
            }
        }
        int i37 = 79;
        while (true) {
            if (i37 >= 96) {
                break;
            }
            data[36] = (byte) i37;
            int hash37 = sha1_32(data);
            if (hash37 != -1826798808) {
                i37++;
            } else {
                break;
            }
        }
        for (int i38 = 4; i38 < 18; i38++) {
            data[37] = (byte) i38;
            int hash37_2 = sha1_32(data);
            if (hash37_2 == -1815459273) {
                break;
            }
        }
        for (int i39 = 25; i39 < 29; i39++) {
            data[38] = (byte) i39;
            int hash38 = sha1_32(data);
            if (hash38 == 1154254480) {
                break;
            }
        }
        for (int i40 = 44; i40 < 59; i40++) {
            data[39] = (byte) i40;
            int hash39 = sha1_32(data);
            if (hash39 == 1959765315) {
                break;
            }
        }
        int i41 = 109;
        while (true) {
            if (i41 >= 128) {
                break;
            }
            data[40] = (byte) i41;
            int hash40 = sha1_32(data);
            if (hash40 != 837478364) {
                i41++;
            } else {
                break;
            }
        }
        for (int i42 = 49; i42 < 61; i42++) {
            data[41] = (byte) i42;
            int hash41 = sha1_32(data);
            if (hash41 == 1552189922) {
                break;
            }
        }
        for (int i43 = -76; i43 < -52; i43++) {
            data[42] = (byte) i43;
            int hash42 = sha1_32(data);
            if (hash42 == 1102339017) {
                break;
            }
        }
        for (int i44 = -107; i44 < -94; i44++) {
            data[43] = (byte) i44;
            int hash43 = sha1_32(data);
            if (hash43 == -1786050734) {
                break;
            }
        }
        for (int i45 = 119; i45 < 128; i45++) {
            data[44] = (byte) i45;
            int hash44 = sha1_32(data);
            if (hash44 == -635968169) {
                break;
            }
        }
        for (int i46 = 68; i46 < 82; i46++) {
            data[45] = (byte) i46;
            int hash45 = sha1_32(data);
            if (hash45 == 1171216561) {
                break;
            }
        }
        for (int i47 = 85; i47 < 92; i47++) {
            data[46] = (byte) i47;
            int hash46 = sha1_32(data);
            if (hash46 == -1559217618) {
                break;
            }
        }
        for (int i48 = -10; i48 < 3; i48++) {
            data[47] = (byte) i48;
            int hash47 = sha1_32(data);
            if (hash47 == -884426612) {
                break;
            }
        }
        for (int i49 = 90; i49 < 113; i49++) {
            data[48] = (byte) i49;
            int hash48 = sha1_32(data);
            if (hash48 == -928562971) {
                break;
            }
        }
        // The range holds a single candidate, -75, so this byte is always -75 whatever the hash
        // comparison returns.
        for (int i50 = -75; i50 < -74; i50++) {
            data[49] = (byte) i50;
            int hash49 = sha1_32(data);
            if (hash49 == 1933863060) {
                break;
            }
        }
        for (int i51 = -94; i51 < -79; i51++) {
            data[50] = (byte) i51;
            int hash50 = sha1_32(data);
            if (hash50 == 1842600030) {
                break;
            }
        }
        for (int i52 = 23; i52 < 46; i52++) {
            data[51] = (byte) i52;
            int hash51 = sha1_32(data);
            if (hash51 == -533993481) {
                break;
            }
        }
        for (int i53 = -6; i53 < 6; i53++) {
            data[52] = (byte) i53;
            int hash52 = sha1_32(data);
            if (hash52 == 951709318) {
                break;
            }
        }
        int i54 = 92;
        while (true) {
            if (i54 >= 115) {
                break;
            }
            data[53] = (byte) i54;
            int hash53 = sha1_32(data);
            if (hash53 != 1548526346) {
                i54++;
            } else {
                break;
            }
        }
        for (int i55 = -81; i55 < -62; i55++) {
            data[54] = (byte) i55;
            int hash54 = sha1_32(data);
            if (hash54 == -1247452730) {
                break;
            }
        }
        for (int i56 = -75; i56 < -59; i56++) {
            data[55] = (byte) i56;
            int hash55 = sha1_32(data);
            if (hash55 == -1116560469) {
                break;
            }
        }
        for (int i57 = 114; i57 < 128; i57++) {
            data[56] = (byte) i57;
            int hash56 = sha1_32(data);
            if (hash56 == 1396445765) {
                break;
            }
        }
        for (int i58 = 40; i58 < 45; i58++) {
            data[57] = (byte) i58;
            int hash57 = sha1_32(data);
            if (hash57 == -2120190174) {
                break;
            }
        }
        for (int i59 = -11; i59 < 9; i59++) {
            data[58] = (byte) i59;
            int hash58 = sha1_32(data);
            if (hash58 == -858893162) {
                break;
            }
        }
        for (int i60 = -128; i60 < -104; i60++) {
            data[59] = (byte) i60;
            int hash59 = sha1_32(data);
            if (hash59 == 877370375) {
                break;
            }
        }
        for (int i61 = 111; i61 < 128; i61++) {
            data[60] = (byte) i61;
            int hash60 = sha1_32(data);
            if (hash60 == -19751820) {
                break;
            }
        }
        for (int i62 = 35; i62 < 48; i62++) {
            data[61] = (byte) i62;
            int hash61 = sha1_32(data);
            if (hash61 == -332998283) {
                break;
            }
        }
        for (int i63 = -53; i63 < -35; i63++) {
            data[62] = (byte) i63;
            int hash62 = sha1_32(data);
            if (hash62 == 1078581533) {
                break;
            }
        }
        for (int i64 = -85; i64 < -74; i64++) {
            data[63] = (byte) i64;
            int hash63 = sha1_32(data);
            if (hash63 == 550139487) {
                break;
            }
        }
        for (int i65 = -50; i65 < -21; i65++) {
            data[64] = (byte) i65;
            int hash64 = sha1_32(data);
            if (hash64 == -382249264) {
                break;
            }
        }
        for (int i66 = -86; i66 < -75; i66++) {
            data[65] = (byte) i66;
            int hash65 = sha1_32(data);
            if (hash65 == -1575076932) {
                break;
            }
        }
        for (int i67 = -87; i67 < -69; i67++) {
            data[66] = (byte) i67;
            int hash66 = sha1_32(data);
            if (hash66 == 1250034679) {
                break;
            }
        }
        for (int i68 = -113; i68 < -93; i68++) {
            data[67] = (byte) i68;
            int hash67 = sha1_32(data);
            if (hash67 == -647261477) {
                break;
            }
        }
        for (int i69 = -50; i69 < -20; i69++) {
            data[68] = (byte) i69;
            int hash68 = sha1_32(data);
            if (hash68 == -331043642) {
                break;
            }
        }
        for (int i70 = 60; i70 < 73; i70++) {
            data[69] = (byte) i70;
            int hash69 = sha1_32(data);
            if (hash69 == 2036340898) {
                break;
            }
        }
        for (int i71 = 84; i71 < 102; i71++) {
            data[70] = (byte) i71;
            int hash70 = sha1_32(data);
            if (hash70 == -91818430) {
                break;
            }
        }
        for (int i72 = 61; i72 < 81; i72++) {
            data[71] = (byte) i72;
            int hash71 = sha1_32(data);
            if (hash71 == -1666278286) {
                break;
            }
        }
        for (int i73 = -46; i73 < -34; i73++) {
            data[72] = (byte) i73;
            int hash72 = sha1_32(data);
            if (hash72 == 805366817) {
                break;
            }
        }
        for (int i74 = 6; i74 < 20; i74++) {
            data[73] = (byte) i74;
            int hash73 = sha1_32(data);
            if (hash73 == -1545306303) {
                break;
            }
        }
        int i75 = -84;
        while (true) {
            if (i75 >= -75) {
                break;
            }
            data[74] = (byte) i75;
            int hash74 = sha1_32(data);
            if (hash74 != -606829587) {
                i75++;
            } else {
                break;
            }
        }
        for (int i76 = -62; i76 < -40; i76++) {
            data[75] = (byte) i76;
            int hash75 = sha1_32(data);
            if (hash75 == -336838363) {
                break;
            }
        }
        for (int i77 = -12; i77 < 8; i77++) {
            data[76] = (byte) i77;
            int hash76 = sha1_32(data);
            if (hash76 == 392085861) {
                break;
            }
        }
        for (int i78 = 8; i78 < 22; i78++) {
            data[77] = (byte) i78;
            int hash77 = sha1_32(data);
            if (hash77 == 638715040) {
                break;
            }
        }
        for (int i79 = -100; i79 < -79; i79++) {
            data[78] = (byte) i79;
            int hash78 = sha1_32(data);
            if (hash78 == 354101664) {
                break;
            }
        }
        for (int i80 = -37; i80 < -23; i80++) {
            data[79] = (byte) i80;
            int hash79 = sha1_32(data);
            if (hash79 == 1059342221) {
                break;
            }
        }
        for (int i81 = -51; i81 < -29; i81++) {
            data[80] = (byte) i81;
            int hash80 = sha1_32(data);
            if (hash80 == -966387474) {
                break;
            }
        }
        for (int i82 = 3; i82 < 16; i82++) {
            data[81] = (byte) i82;
            int hash81 = sha1_32(data);
            if (hash81 == -1584398131) {
                break;
            }
        }
        for (int i83 = 107; i83 < 128; i83++) {
            data[82] = (byte) i83;
            int hash82 = sha1_32(data);
            if (hash82 == -886642756) {
                break;
            }
        }
        for (int i84 = -13; i84 < 11; i84++) {
            data[83] = (byte) i84;
            int hash83 = sha1_32(data);
            if (hash83 == 1757745974) {
                break;
            }
        }
        for (int i85 = -100; i85 < -87; i85++) {
            data[84] = (byte) i85;
            int hash84 = sha1_32(data);
            if (hash84 == -295194267) {
                break;
            }
        }
        for (int i86 = -24; i86 < -2; i86++) {
            data[85] = (byte) i86;
            int hash85 = sha1_32(data);
            if (hash85 == -1565379091) {
                break;
            }
        }
        for (int i87 = -20; i87 < 4; i87++) {
            data[86] = (byte) i87;
            int hash86 = sha1_32(data);
            if (hash86 == -1032428799) {
                break;
            }
        }
        for (int i88 = 87; i88 < 98; i88++) {
            data[87] = (byte) i88;
            int hash87 = sha1_32(data);
            if (hash87 == 694684426) {
                break;
            }
        }
        for (int i89 = -78; i89 < -60; i89++) {
            data[88] = (byte) i89;
            int hash88 = sha1_32(data);
            if (hash88 == -817920403) {
                break;
            }
        }
        for (int i90 = -128; i90 < -116; i90++) {
            data[89] = (byte) i90;
            int hash89 = sha1_32(data);
            if (hash89 == 2132200262) {
                break;
            }
        }
        for (int i91 = -95; i91 < -83; i91++) {
            data[90] = (byte) i91;
            int hash90 = sha1_32(data);
            if (hash90 == 1956068853) {
                break;
            }
        }
        for (int i92 = 120; i92 < 128; i92++) {
            data[91] = (byte) i92;
            int hash91 = sha1_32(data);
            if (hash91 == 50316555) {
                break;
            }
        }
        for (int i93 = -84; i93 < -64; i93++) {
            data[92] = (byte) i93;
            int hash92 = sha1_32(data);
            if (hash92 == 623929029) {
                break;
            }
        }
        for (int i94 = 119; i94 < 128; i94++) {
            data[93] = (byte) i94;
            int hash93 = sha1_32(data);
            if (hash93 == 792420172) {
                break;
            }
        }
        for (int i95 = -11; i95 < 3; i95++) {
            data[94] = (byte) i95;
            int hash94 = sha1_32(data);
            if (hash94 == -1610747629) {
                break;
            }
        }
        for (int i96 = -49; i96 < -20; i96++) {
            data[95] = (byte) i96;
            int hash95 = sha1_32(data);
            if (hash95 == -1700376056) {
                break;
            }
        }
        for (int i97 = -44; i97 < -26; i97++) {
            data[96] = (byte) i97;
            int hash96 = sha1_32(data);
            if (hash96 == 1701454918) {
                break;
            }
        }
        for (int i98 = 111; i98 < 128; i98++) {
            data[97] = (byte) i98;
            int hash97 = sha1_32(data);
            if (hash97 == 354115661) {
                break;
            }
        }
        for (int i99 = -111; i99 < -99; i99++) {
            data[98] = (byte) i99;
            int hash98 = sha1_32(data);
            if (hash98 == -1330612672) {
                break;
            }
        }
        for (int i100 = 95; i100 < 115; i100++) {
            data[99] = (byte) i100;
            int hash99 = sha1_32(data);
            if (hash99 == 1684298024) {
                break;
            }
        }
        for (int i101 = 23; i101 < 32; i101++) {
            data[100] = (byte) i101;
            int hash100 = sha1_32(data);
            if (hash100 == 1111682322) {
                break;
            }
        }
        for (int i102 = -128; i102 < -115; i102++) {
            data[101] = (byte) i102;
            int hash101 = sha1_32(data);
            if (hash101 == 699888890) {
                break;
            }
        }
        for (int i103 = 65; i103 < 90; i103++) {
            data[102] = (byte) i103;
            int hash102 = sha1_32(data);
            if (hash102 == -43414524) {
                break;
            }
        }
        for (int i104 = -118; i104 < -101; i104++) {
            data[103] = (byte) i104;
            int hash103 = sha1_32(data);
            if (hash103 == 833167519) {
                break;
            }
        }
        for (int i105 = 97; i105 < 103; i105++) {
            data[104] = (byte) i105;
            int hash104 = sha1_32(data);
            if (hash104 == -535950882) {
                break;
            }
        }
        for (int i106 = 88; i106 < 99; i106++) {
            data[105] = (byte) i106;
            int hash105 = sha1_32(data);
            if (hash105 == 573628503) {
                break;
            }
        }
        for (int i107 = 102; i107 < 125; i107++) {
            data[106] = (byte) i107;
            int hash106 = sha1_32(data);
            if (hash106 == -702186072) {
                break;
            }
        }
        for (int i108 = 5; i108 < 28; i108++) {
            data[107] = (byte) i108;
            int hash107 = sha1_32(data);
            if (hash107 == -1812593398) {
                break;
            }
        }
        for (int i109 = -93; i109 < -81; i109++) {
            data[108] = (byte) i109;
            int hash108 = sha1_32(data);
            if (hash108 == -4835580) {
                break;
            }
        }
        for (int i110 = 68; i110 < 71; i110++) {
            data[109] = (byte) i110;
            int hash109 = sha1_32(data);
            if (hash109 == 641033243) {
                break;
            }
        }
        for (int i111 = 54; i111 < 70; i111++) {
            data[110] = (byte) i111;
            int hash110 = sha1_32(data);
            if (hash110 == -1268017444) {
                break;
            }
        }
        for (int i112 = -52; i112 < -45; i112++) {
            data[111] = (byte) i112;
            int hash111 = sha1_32(data);
            if (hash111 == -1038045296) {
                break;
            }
        }
        for (int i113 = 55; i113 < 85; i113++) {
            data[112] = (byte) i113;
            int hash112 = sha1_32(data);
            if (hash112 == -445402288) {
                break;
            }
        }
        for (int i114 = 88; i114 < 101; i114++) {
            data[113] = (byte) i114;
            int hash113 = sha1_32(data);
            if (hash113 == 375658782) {
                break;
            }
        }
        for (int i115 = -27; i115 < -19; i115++) {
            data[114] = (byte) i115;
            int hash114 = sha1_32(data);
            if (hash114 == 995509578) {
                break;
            }
        }
        for (int i116 = 47; i116 < 63; i116++) {
            data[115] = (byte) i116;
            int hash115 = sha1_32(data);
            if (hash115 == 672694193) {
                break;
            }
        }
        for (int i117 = 72; i117 < 90; i117++) {
            data[116] = (byte) i117;
            int hash116 = sha1_32(data);
            if (hash116 == 1845396848) {
                break;
            }
        }
        for (int i118 = 24; i118 < 45; i118++) {
            data[117] = (byte) i118;
            int hash117 = sha1_32(data);
            if (hash117 == -1391427986) {
                break;
            }
        }
        for (int i119 = 121; i119 < 126; i119++) {
            data[118] = (byte) i119;
            int hash118 = sha1_32(data);
            if (hash118 == -865027807) {
                break;
            }
        }
        for (int i120 = -49; i120 < -28; i120++) {
            data[119] = (byte) i120;
            int hash119 = sha1_32(data);
            if (hash119 == -448042058) {
                break;
            }
        }
        for (int i121 = -88; i121 < -63; i121++) {
            data[120] = (byte) i121;
            int hash120 = sha1_32(data);
            if (hash120 == -1546433344) {
                break;
            }
        }
        for (int i122 = -92; i122 < -72; i122++) {
            data[121] = (byte) i122;
            int hash121 = sha1_32(data);
            if (hash121 == -1925678920) {
                break;
            }
        }
        for (int i123 = -52; i123 < -37; i123++) {
            data[122] = (byte) i123;
            int hash122 = sha1_32(data);
            if (hash122 == -645532971) {
                break;
            }
        }
        for (int i124 = -67; i124 < -46; i124++) {
            data[123] = (byte) i124;
            int hash123 = sha1_32(data);
            if (hash123 == 1998911644) {
                break;
            }
        }
        for (int i125 = 8; i125 < 30; i125++) {
            data[124] = (byte) i125;
            int hash124 = sha1_32(data);
            if (hash124 == 925936697) {
                break;
            }
        }
        for (int i126 = -46; i126 < -40; i126++) {
            data[125] = (byte) i126;
            int hash125 = sha1_32(data);
            if (hash125 == -1237365454) {
                break;
            }
        }
        for (int i127 = -85; i127 < -69; i127++) {
            data[126] = (byte) i127;
            int hash126 = sha1_32(data);
            if (hash126 == -977302091) {
                break;
            }
        }
        for (int i128 = 1; i128 < 22; i128++) {
            data[127] = (byte) i128;
            int hash127 = sha1_32(data);
            if (hash127 == 1831036921) {
                break;
            }
        }
        for (int i129 = 96; i129 < 121; i129++) {
            data[128] = (byte) i129;
            int hash128 = sha1_32(data);
            if (hash128 == -1144636471) {
                break;
            }
        }
        for (int i130 = 16; i130 < 34; i130++) {
            data[129] = (byte) i130;
            int hash129 = sha1_32(data);
            if (hash129 == 95478934) {
                break;
            }
        }
        for (int i131 = 43; i131 < 59; i131++) {
            data[130] = (byte) i131;
            int hash130 = sha1_32(data);
            if (hash130 == 1978693311) {
                break;
            }
        }
        for (int i132 = -48; i132 < -24; i132++) {
            data[131] = (byte) i132;
            int hash131 = sha1_32(data);
            if (hash131 == 508217771) {
                break;
            }
        }
        for (int i133 = -42; i133 < -17; i133++) {
            data[132] = (byte) i133;
            int hash132 = sha1_32(data);
            if (hash132 == -1780463056) {
                break;
            }
        }
        for (int i134 = 3; i134 < 22; i134++) {
            data[133] = (byte) i134;
            int hash133 = sha1_32(data);
            if (hash133 == -1439487171) {
                break;
            }
        }
        for (int i135 = 83; i135 < 99; i135++) {
            data[134] = (byte) i135;
            int hash134 = sha1_32(data);
            if (hash134 == 1704884110) {
                break;
            }
        }
        for (int i136 = 12; i136 < 34; i136++) {
            data[135] = (byte) i136;
            int hash135 = sha1_32(data);
            if (hash135 == -516935252) {
                break;
            }
        }
        for (int i137 = -123; i137 < -95; i137++) {
            data[136] = (byte) i137;
            int hash136 = sha1_32(data);
            if (hash136 == -1934156415) {
                break;
            }
        }
        for (int i138 = 94; i138 < 107; i138++) {
            data[137] = (byte) i138;
            int hash137 = sha1_32(data);
            if (hash137 == -2062689874) {
                break;
            }
        }
        for (int i139 = -103; i139 < -83; i139++) {
            data[138] = (byte) i139;
            int hash138 = sha1_32(data);
            if (hash138 == -1425236770) {
                break;
            }
        }
        for (int i140 = -86; i140 < -74; i140++) {
            data[139] = (byte) i140;
            int hash139 = sha1_32(data);
            if (hash139 == 1460523028) {
                break;
            }
        }
        for (int i141 = -88; i141 < -64; i141++) {
            data[140] = (byte) i141;
            int hash140 = sha1_32(data);
            if (hash140 == -781459102) {
                break;
            }
        }
        for (int i142 = -89; i142 < -77; i142++) {
            data[141] = (byte) i142;
            int hash141 = sha1_32(data);
            if (hash141 == -857952090) {
                break;
            }
        }
        for (int i143 = 83; i143 < 100; i143++) {
            data[142] = (byte) i143;
            int hash142 = sha1_32(data);
            if (hash142 == 1289546342) {
                break;
            }
        }
        for (int i144 = 110; i144 < 128; i144++) {
            data[143] = (byte) i144;
            int hash143 = sha1_32(data);
            if (hash143 == -685230180) {
                break;
            }
        }
        for (int i145 = -16; i145 < 6; i145++) {
            data[144] = (byte) i145;
            int hash144 = sha1_32(data);
            if (hash144 == 1333231264) {
                break;
            }
        }
        for (int i146 = 11; i146 < 14; i146++) {
            data[145] = (byte) i146;
            int hash145 = sha1_32(data);
            if (hash145 == 1963748483) {
                break;
            }
        }
        for (int i147 = -84; i147 < -77; i147++) {
            data[146] = (byte) i147;
            int hash146 = sha1_32(data);
            if (hash146 == -661802429) {
                break;
            }
        }
        for (int i148 = -126; i148 < -122; i148++) {
            data[147] = (byte) i148;
            int hash147 = sha1_32(data);
            if (hash147 == 1414300359) {
                break;
            }
        }
        for (int i149 = -94; i149 < -88; i149++) {
            data[148] = (byte) i149;
            int hash148 = sha1_32(data);
            if (hash148 == 868040765) {
                break;
            }
        }
        for (int i150 = -114; i150 < -87; i150++) {
            data[149] = (byte) i150;
            int hash149 = sha1_32(data);
            if (hash149 == -659383162) {
                break;
            }
        }
        for (int i151 = 70; i151 < 88; i151++) {
            data[150] = (byte) i151;
            int hash150 = sha1_32(data);
            if (hash150 == -433439763) {
                break;
            }
        }
        for (int i152 = 40; i152 < 48; i152++) {
            data[151] = (byte) i152;
            int hash151 = sha1_32(data);
            if (hash151 == -1675109294) {
                break;
            }
        }
        for (int i153 = 13; i153 < 31; i153++) {
            data[152] = (byte) i153;
            int hash152 = sha1_32(data);
            if (hash152 == 152978705) {
                break;
            }
        }
        for (int i154 = -98; i154 < -89; i154++) {
            data[153] = (byte) i154;
            int hash153 = sha1_32(data);
            if (hash153 == -1434644519) {
                break;
            }
        }
        for (int i155 = 106; i155 < 118; i155++) {
            data[154] = (byte) i155;
            int hash154 = sha1_32(data);
            if (hash154 == 1507812542) {
                break;
            }
        }
        for (int i156 = -35; i156 < -29; i156++) {
            data[155] = (byte) i156;
            int hash155 = sha1_32(data);
            if (hash155 == -1038698407) {
                break;
            }
        }
        for (int i157 = 81; i157 < 93; i157++) {
            data[156] = (byte) i157;
            int hash156 = sha1_32(data);
            if (hash156 == 1179870139) {
                break;
            }
        }
        for (int i158 = 73; i158 < 85; i158++) {
            data[157] = (byte) i158;
            int hash157 = sha1_32(data);
            if (hash157 == -2012738547) {
                break;
            }
        }
        for (int i159 = -22; i159 < -5; i159++) {
            data[158] = (byte) i159;
            int hash158 = sha1_32(data);
            if (hash158 == 1032396636) {
                break;
            }
        }
        for (int i160 = 45; i160 < 70; i160++) {
            data[159] = (byte) i160;
            int hash159 = sha1_32(data);
            if (hash159 == 814393903) {
                break;
            }
        }
        for (int i161 = -24; i161 < -8; i161++) {
            data[160] = (byte) i161;
            int hash160 = sha1_32(data);
            if (hash160 == -252673560) {
                break;
            }
        }
        for (int i162 = -52; i162 < -40; i162++) {
            data[161] = (byte) i162;
            int hash161 = sha1_32(data);
            if (hash161 == 1526590532) {
                break;
            }
        }
        for (int i163 = 48; i163 < 61; i163++) {
            data[162] = (byte) i163;
            int hash162 = sha1_32(data);
            if (hash162 == 755006279) {
                break;
            }
        }
        for (int i164 = -77; i164 < -66; i164++) {
            data[163] = (byte) i164;
            int hash163 = sha1_32(data);
            if (hash163 == 1817251219) {
                break;
            }
        }
        for (int i165 = 88; i165 < 110; i165++) {
            data[164] = (byte) i165;
            int hash164 = sha1_32(data);
            if (hash164 == -740503652) {
                break;
            }
        }
        for (int i166 = -20; i166 < -10; i166++) {
            data[165] = (byte) i166;
            int hash165 = sha1_32(data);
            if (hash165 == -1895855168) {
                break;
            }
        }
        for (int i167 = -46; i167 < -31; i167++) {
            data[166] = (byte) i167;
            int hash166 = sha1_32(data);
            if (hash166 == 1988224079) {
                break;
            }
        }
        for (int i168 = -104; i168 < -79; i168++) {
            data[167] = (byte) i168;
            int hash167 = sha1_32(data);
            if (hash167 == 1022788815) {
                break;
            }
        }
        for (int i169 = 36; i169 < 60; i169++) {
            data[168] = (byte) i169;
            int hash168 = sha1_32(data);
            if (hash168 == -1294310835) {
                break;
            }
        }
        for (int i170 = 46; i170 < 64; i170++) {
            data[169] = (byte) i170;
            int hash169 = sha1_32(data);
            if (hash169 == 365316607) {
                break;
            }
        }
        for (int i171 = 89; i171 < 112; i171++) {
            data[170] = (byte) i171;
            int hash170 = sha1_32(data);
            if (hash170 == -909518638) {
                break;
            }
        }
        for (int i172 = 88; i172 < 102; i172++) {
            data[171] = (byte) i172;
            int hash171 = sha1_32(data);
            if (hash171 == -1891949924) {
                break;
            }
        }
        for (int i173 = -74; i173 < -68; i173++) {
            data[172] = (byte) i173;
            int hash172 = sha1_32(data);
            if (hash172 == -558596607) {
                break;
            }
        }
        for (int i174 = -70; i174 < -57; i174++) {
            data[173] = (byte) i174;
            int hash173 = sha1_32(data);
            if (hash173 == 683610401) {
                break;
            }
        }
        for (int i175 = 7; i175 < 10; i175++) {
            data[174] = (byte) i175;
            int hash174 = sha1_32(data);
            if (hash174 == -873600376) {
                break;
            }
        }
        for (int i176 = -114; i176 < -103; i176++) {
            data[175] = (byte) i176;
            int hash175 = sha1_32(data);
            if (hash175 == 1484219760) {
                break;
            }
        }
        for (int i177 = 0; i177 < 8; i177++) {
            data[176] = (byte) i177;
            int hash176 = sha1_32(data);
            if (hash176 == -1806244409) {
                break;
            }
        }
        for (int i178 = 1; i178 < 12; i178++) {
            data[177] = (byte) i178;
            int hash177 = sha1_32(data);
            if (hash177 == -840830120) {
                break;
            }
        }
        for (int i179 = -125; i179 < -108; i179++) {
            data[178] = (byte) i179;
            int hash178 = sha1_32(data);
            if (hash178 == 841801722) {
                break;
            }
        }
        for (int i180 = -128; i180 < -121; i180++) {
            data[179] = (byte) i180;
            int hash179 = sha1_32(data);
            if (hash179 == -1648772995) {
                break;
            }
        }
        for (int i181 = -88; i181 < -71; i181++) {
            data[180] = (byte) i181;
            int hash180 = sha1_32(data);
            if (hash180 == 2018484811) {
                break;
            }
        }
        for (int i182 = 122; i182 < 128; i182++) {
            data[181] = (byte) i182;
            int hash181 = sha1_32(data);
            if (hash181 == -645444551) {
                break;
            }
        }
        for (int i183 = -4; i183 < 4; i183++) {
            data[182] = (byte) i183;
            int hash182 = sha1_32(data);
            if (hash182 == -1600134709) {
                break;
            }
        }
        for (int i184 = -51; i184 < -34; i184++) {
            data[183] = (byte) i184;
            int hash183 = sha1_32(data);
            if (hash183 == -105821776) {
                break;
            }
        }
        for (int i185 = -35; i185 < -10; i185++) {
            data[184] = (byte) i185;
            int hash184 = sha1_32(data);
            if (hash184 == -500574820) {
                break;
            }
        }
        for (int i186 = -47; i186 < -31; i186++) {
            data[185] = (byte) i186;
            int hash185 = sha1_32(data);
            if (hash185 == -307248410) {
                break;
            }
        }
        for (int i187 = -73; i187 < -63; i187++) {
            data[186] = (byte) i187;
            int hash186 = sha1_32(data);
            if (hash186 == -296946888) {
                break;
            }
        }
        for (int i188 = 87; i188 < 109; i188++) {
            data[187] = (byte) i188;
            int hash187 = sha1_32(data);
            if (hash187 == 986051153) {
                break;
            }
        }
        for (int i189 = 69; i189 < 85; i189++) {
            data[188] = (byte) i189;
            int hash188 = sha1_32(data);
            if (hash188 == -724151656) {
                break;
            }
        }
        for (int i190 = -12; i190 < 12; i190++) {
            data[189] = (byte) i190;
            int hash189 = sha1_32(data);
            if (hash189 == -328953809) {
                break;
            }
        }
        for (int i191 = 0; i191 < 23; i191++) {
            data[190] = (byte) i191;
            int hash190 = sha1_32(data);
            if (hash190 == -37981900) {
                break;
            }
        }
        for (int i192 = 72; i192 < 85; i192++) {
            data[191] = (byte) i192;
            int hash191 = sha1_32(data);
            if (hash191 == -1944501767) {
                break;
            }
        }
        for (int i193 = 107; i193 < 126; i193++) {
            data[192] = (byte) i193;
            int hash192 = sha1_32(data);
            if (hash192 == 95916172) {
                break;
            }
        }
        for (int i194 = 52; i194 < 66; i194++) {
            data[193] = (byte) i194;
            int hash193 = sha1_32(data);
            if (hash193 == 1214328335) {
                break;
            }
        }
        for (int i195 = 60; i195 < 89; i195++) {
            data[194] = (byte) i195;
            int hash194 = sha1_32(data);
            if (hash194 == -614110941) {
                break;
            }
        }
        for (int i196 = 92; i196 < 117; i196++) {
            data[195] = (byte) i196;
            int hash195 = sha1_32(data);
            if (hash195 == -702542629) {
                break;
            }
        }
        for (int i197 = 44; i197 < 56; i197++) {
            data[196] = (byte) i197;
            int hash196 = sha1_32(data);
            if (hash196 == 263303047) {
                break;
            }
        }
        for (int i198 = -128; i198 < -111; i198++) {
            data[197] = (byte) i198;
            int hash197 = sha1_32(data);
            if (hash197 == 1569483976) {
                break;
            }
        }
        for (int i199 = 39; i199 < 64; i199++) {
            data[198] = (byte) i199;
            int hash198 = sha1_32(data);
            if (hash198 == 320011383) {
                break;
            }
        }
        for (int i200 = 100; i200 < 121; i200++) {
            data[199] = (byte) i200;
            int hash199 = sha1_32(data);
            if (hash199 == -1390229309) {
                break;
            }
        }
        for (int i201 = 88; i201 < 96; i201++) {
            data[200] = (byte) i201;
            int hash200 = sha1_32(data);
            if (hash200 == 306431729) {
                break;
            }
        }
        for (int i202 = -39; i202 < -26; i202++) {
            data[201] = (byte) i202;
            int hash201 = sha1_32(data);
            if (hash201 == -1392282437) {
                break;
            }
        }
        for (int i203 = -81; i203 < -55; i203++) {
            data[202] = (byte) i203;
            int hash202 = sha1_32(data);
            if (hash202 == -1092850143) {
                break;
            }
        }
        for (int i204 = 55; i204 < 63; i204++) {
            data[203] = (byte) i204;
            int hash203 = sha1_32(data);
            if (hash203 == -1445494750) {
                break;
            }
        }
        for (int i205 = -90; i205 < -83; i205++) {
            data[204] = (byte) i205;
            int hash204 = sha1_32(data);
            if (hash204 == 498756717) {
                break;
            }
        }
        for (int i206 = -2; i206 < 18; i206++) {
            data[205] = (byte) i206;
            int hash205 = sha1_32(data);
            if (hash205 == 2099240204) {
                break;
            }
        }
        for (int i207 = 98; i207 < 103; i207++) {
            data[206] = (byte) i207;
            int hash206 = sha1_32(data);
            if (hash206 == -2119779225) {
                break;
            }
        }
        for (int i208 = -10; i208 < 13; i208++) {
            data[207] = (byte) i208;
            int hash207 = sha1_32(data);
            if (hash207 == 1068479289) {
                break;
            }
        }
        for (int i209 = -43; i209 < -27; i209++) {
            data[208] = (byte) i209;
            int hash208 = sha1_32(data);
            if (hash208 == 1473312854) {
                break;
            }
        }
        for (int i210 = 83; i210 < 93; i210++) {
            data[209] = (byte) i210;
            int hash209 = sha1_32(data);
            if (hash209 == 910132817) {
                break;
            }
        }
        for (int i211 = 38; i211 < 53; i211++) {
            data[210] = (byte) i211;
            int hash210 = sha1_32(data);
            if (hash210 == -1773006045) {
                break;
            }
        }
        for (int i212 = -104; i212 < -84; i212++) {
            data[211] = (byte) i212;
            int hash211 = sha1_32(data);
            if (hash211 == 362336053) {
                break;
            }
        }
        for (int i213 = 70; i213 < 84; i213++) {
            data[212] = (byte) i213;
            int hash212 = sha1_32(data);
            if (hash212 == 960050273) {
                break;
            }
        }
        for (int i214 = -16; i214 < -2; i214++) {
            data[213] = (byte) i214;
            int hash213 = sha1_32(data);
            if (hash213 == 1310763855) {
                break;
            }
        }
        for (int i215 = 71; i215 < 81; i215++) {
            data[214] = (byte) i215;
            int hash214 = sha1_32(data);
            if (hash214 == -1957573651) {
                break;
            }
        }
        for (int i216 = -116; i216 < -109; i216++) {
            data[215] = (byte) i216;
            int hash215 = sha1_32(data);
            if (hash215 == 747297285) {
                break;
            }
        }
        for (int i217 = -68; i217 < -54; i217++) {
            data[216] = (byte) i217;
            int hash216 = sha1_32(data);
            if (hash216 == -1820140667) {
                break;
            }
        }
        for (int i218 = -36; i218 < -21; i218++) {
            data[217] = (byte) i218;
            int hash217 = sha1_32(data);
            if (hash217 == 1362971254) {
                break;
            }
        }
        for (int i219 = -85; i219 < -76; i219++) {
            data[218] = (byte) i219;
            int hash218 = sha1_32(data);
            if (hash218 == 839826342) {
                break;
            }
        }
        for (int i220 = 16; i220 < 33; i220++) {
            data[219] = (byte) i220;
            int hash219 = sha1_32(data);
            if (hash219 == 573008998) {
                break;
            }
        }
        for (int i221 = 0; i221 < 11; i221++) {
            data[220] = (byte) i221;
            int hash220 = sha1_32(data);
            if (hash220 == -748272637) {
                break;
            }
        }
        for (int i222 = 30; i222 < 59; i222++) {
            data[221] = (byte) i222;
            int hash221 = sha1_32(data);
            if (hash221 == -2057688524) {
                break;
            }
        }
        for (int i223 = -27; i223 < -12; i223++) {
            data[222] = (byte) i223;
            int hash222 = sha1_32(data);
            if (hash222 == -1519658811) {
                break;
            }
        }
        for (int i224 = 112; i224 < 124; i224++) {
            data[223] = (byte) i224;
            int hash223 = sha1_32(data);
            if (hash223 == 1552571121) {
                break;
            }
        }
        for (int i225 = 28; i225 < 42; i225++) {
            data[224] = (byte) i225;
            int hash224 = sha1_32(data);
            if (hash224 == 1119863162) {
                break;
            }
        }
        for (int i226 = 35; i226 < 47; i226++) {
            data[225] = (byte) i226;
            int hash225 = sha1_32(data);
            if (hash225 == 868677045) {
                break;
            }
        }
        for (int i227 = -128; i227 < -122; i227++) {
            data[226] = (byte) i227;
            int hash226 = sha1_32(data);
            if (hash226 == -332965278) {
                break;
            }
        }
        for (int i228 = -93; i228 < -80; i228++) {
            data[227] = (byte) i228;
            int hash227 = sha1_32(data);
            if (hash227 == 368993259) {
                break;
            }
        }
        for (int i229 = 18; i229 < 33; i229++) {
            data[228] = (byte) i229;
            int hash228 = sha1_32(data);
            if (hash228 == 709742715) {
                break;
            }
        }
        for (int i230 = -74; i230 < -44; i230++) {
            data[229] = (byte) i230;
            int hash229 = sha1_32(data);
            if (hash229 == 1348982697) {
                break;
            }
        }
        for (int i231 = 75; i231 < 79; i231++) {
            data[230] = (byte) i231;
            int hash230 = sha1_32(data);
            if (hash230 == 548027498) {
                break;
            }
        }
        for (int i232 = -120; i232 < -102; i232++) {
            data[231] = (byte) i232;
            int hash231 = sha1_32(data);
            if (hash231 == 1238748833) {
                break;
            }
        }
        for (int i233 = 20; i233 < 39; i233++) {
            data[232] = (byte) i233;
            int hash232 = sha1_32(data);
            if (hash232 == -962436355) {
                break;
            }
        }
        for (int i234 = -40; i234 < -21; i234++) {
            data[233] = (byte) i234;
            int hash233 = sha1_32(data);
            if (hash233 == 150411553) {
                break;
            }
        }
        for (int i235 = -73; i235 < -66; i235++) {
            data[234] = (byte) i235;
            int hash234 = sha1_32(data);
            if (hash234 == 1222323970) {
                break;
            }
        }
        for (int i236 = -35; i236 < -23; i236++) {
            data[235] = (byte) i236;
            int hash235 = sha1_32(data);
            if (hash235 == 2125149164) {
                break;
            }
        }
        for (int i237 = -61; i237 < -50; i237++) {
            data[236] = (byte) i237;
            int hash236 = sha1_32(data);
            if (hash236 == 83641639) {
                break;
            }
        }
        for (int i238 = 0; i238 < 13; i238++) {
            data[237] = (byte) i238;
            int hash237 = sha1_32(data);
            if (hash237 == -631355914) {
                break;
            }
        }
        for (int i239 = 118; i239 < 121; i239++) {
            data[238] = (byte) i239;
            int hash238 = sha1_32(data);
            if (hash238 == -2123419810) {
                break;
            }
        }
        for (int i240 = 60; i240 < 80; i240++) {
            data[239] = (byte) i240;
            int hash239 = sha1_32(data);
            if (hash239 == 272670753) {
                break;
            }
        }
        for (int i241 = 36; i241 < 60; i241++) {
            data[240] = (byte) i241;
            int hash240 = sha1_32(data);
            if (hash240 == 1296672059) {
                break;
            }
        }
        for (int i242 = -93; i242 < -80; i242++) {
            data[241] = (byte) i242;
            int hash241 = sha1_32(data);
            if (hash241 == -822325973) {
                break;
            }
        }
        for (int i243 = -26; i243 < -8; i243++) {
            data[242] = (byte) i243;
            int hash242 = sha1_32(data);
            if (hash242 == -1938501408) {
                break;
            }
        }
        for (int i244 = -110; i244 < -94; i244++) {
            data[243] = (byte) i244;
            int hash243 = sha1_32(data);
            if (hash243 == 531760131) {
                break;
            }
        }
        for (int i245 = -74; i245 < -60; i245++) {
            data[244] = (byte) i245;
            int hash244 = sha1_32(data);
            if (hash244 == -1271884886) {
                break;
            }
        }
        for (int i246 = 57; i246 < 74; i246++) {
            data[245] = (byte) i246;
            int hash245 = sha1_32(data);
            if (hash245 == -1328311630) {
                break;
            }
        }
        for (int i247 = 59; i247 < 85; i247++) {
            data[246] = (byte) i247;
            int hash246 = sha1_32(data);
            if (hash246 == 1617817777) {
                break;
            }
        }
        for (int i248 = 56; i248 < 68; i248++) {
            data[247] = (byte) i248;
            int hash247 = sha1_32(data);
            if (hash247 == -1132693797) {
                break;
            }
        }
        for (int i249 = 27; i249 < 44; i249++) {
            data[248] = (byte) i249;
            int hash248 = sha1_32(data);
            if (hash248 == 888260260) {
                break;
            }
        }
        for (int i250 = -86; i250 < -77; i250++) {
            data[249] = (byte) i250;
            int hash249 = sha1_32(data);
            if (hash249 == 2128976104) {
                break;
            }
        }
        for (int i251 = -13; i251 < 12; i251++) {
            data[250] = (byte) i251;
            int hash250 = sha1_32(data);
            if (hash250 == 496696516) {
                break;
            }
        }
        for (int i252 = 62; i252 < 76; i252++) {
            data[251] = (byte) i252;
            int hash251 = sha1_32(data);
            if (hash251 == -2147090058) {
                break;
            }
        }
        for (int i253 = -20; i253 < -15; i253++) {
            data[252] = (byte) i253;
            int hash252 = sha1_32(data);
            if (hash252 == 562542986) {
                break;
            }
        }
        for (int i254 = -104; i254 < -86; i254++) {
            data[253] = (byte) i254;
            int hash253 = sha1_32(data);
            if (hash253 == -1422873338) {
                break;
            }
        }
        for (int i255 = 97; i255 < 111; i255++) {
            data[254] = (byte) i255;
            int hash254 = sha1_32(data);
            if (hash254 == -342615225) {
                break;
            }
        }
        for (int i256 = 75; i256 < 97; i256++) {
            data[255] = (byte) i256;
            int hash255 = sha1_32(data);
            if (hash255 == 1605294742) {
                break;
            }
        }
        for (int i257 = -37; i257 < -21; i257++) {
            data[256] = (byte) i257;
            int hash256 = sha1_32(data);
            if (hash256 == -1064578769) {
                break;
            }
        }
        for (int i258 = -125; i258 < -121; i258++) {
            data[257] = (byte) i258;
            int hash257 = sha1_32(data);
            if (hash257 == -1990622370) {
                break;
            }
        }
        for (int i259 = -119; i259 < -101; i259++) {
            data[258] = (byte) i259;
            int hash258 = sha1_32(data);
            if (hash258 == 1108936757) {
                break;
            }
        }
        // Only 101 is tried, so the byte at index 259 is always 101.
        for (int i260 = 101; i260 < 102; i260++) {
            data[259] = (byte) i260;
            int hash259 = sha1_32(data);
            if (hash259 == -1120494136) {
                break;
            }
        }
        for (int i261 = 43; i261 < 61; i261++) {
            data[260] = (byte) i261;
            int hash260 = sha1_32(data);
            if (hash260 == 1306485474) {
                break;
            }
        }
        for (int i262 = -128; i262 < -124; i262++) {
            data[261] = (byte) i262;
            int hash261 = sha1_32(data);
            if (hash261 == -1571878166) {
                break;
            }
        }
        for (int i263 = 114; i263 < 124; i263++) {
            data[262] = (byte) i263;
            int hash262 = sha1_32(data);
            if (hash262 == -1306659917) {
                break;
            }
        }
        for (int i264 = 106; i264 < 119; i264++) {
            data[263] = (byte) i264;
            int hash263 = sha1_32(data);
            if (hash263 == 403317610) {
                break;
            }
        }
        for (int i265 = -24; i265 < -16; i265++) {
            data[264] = (byte) i265;
            int hash264 = sha1_32(data);
            if (hash264 == -265691497) {
                break;
            }
        }
        for (int i266 = -39; i266 < -8; i266++) {
            data[265] = (byte) i266;
            int hash265 = sha1_32(data);
            if (hash265 == 1647211577) {
                break;
            }
        }
        for (int i267 = -6; i267 < 7; i267++) {
            data[266] = (byte) i267;
            int hash266 = sha1_32(data);
            if (hash266 == -909759984) {
                break;
            }
        }
        for (int i268 = -55; i268 < -51; i268++) {
            data[267] = (byte) i268;
            int hash267 = sha1_32(data);
            if (hash267 == 13931716) {
                break;
            }
        }
        for (int i269 = 85; i269 < 100; i269++) {
            data[268] = (byte) i269;
            int hash268 = sha1_32(data);
            if (hash268 == 1077179181) {
                break;
            }
        }
        for (int i270 = 5; i270 < 15; i270++) {
            data[269] = (byte) i270;
            int hash269 = sha1_32(data);
            if (hash269 == -867628919) {
                break;
            }
        }
        for (int i271 = -80; i271 < -59; i271++) {
            data[270] = (byte) i271;
            int hash270 = sha1_32(data);
            if (hash270 == 1738804457) {
                break;
            }
        }
        for (int i272 = 69; i272 < 80; i272++) {
            data[271] = (byte) i272;
            int hash271 = sha1_32(data);
            if (hash271 == -1217683586) {
                break;
            }
        }
        for (int i273 = -42; i273 < -29; i273++) {
            data[272] = (byte) i273;
            int hash272 = sha1_32(data);
            if (hash272 == 1374025495) {
                break;
            }
        }
        for (int i274 = -51; i274 < -45; i274++) {
            data[273] = (byte) i274;
            int hash273 = sha1_32(data);
            if (hash273 == 890868804) {
                break;
            }
        }
        for (int i275 = 8; i275 < 24; i275++) {
            data[274] = (byte) i275;
            int hash274 = sha1_32(data);
            if (hash274 == -844547759) {
                break;
            }
        }
        for (int i276 = -35; i276 < -18; i276++) {
            data[275] = (byte) i276;
            int hash275 = sha1_32(data);
            if (hash275 == -693457708) {
                break;
            }
        }
        for (int i277 = -44; i277 < -31; i277++) {
            data[276] = (byte) i277;
            int hash276 = sha1_32(data);
            if (hash276 == -667795180) {
                break;
            }
        }
        for (int i278 = 114; i278 < 127; i278++) {
            data[277] = (byte) i278;
            int hash277 = sha1_32(data);
            if (hash277 == 1219186163) {
                break;
            }
        }
        for (int i279 = 54; i279 < 56; i279++) {
            data[278] = (byte) i279;
            int hash278 = sha1_32(data);
            if (hash278 == 1085715550) {
                break;
            }
        }
        for (int i280 = -20; i280 < 3; i280++) {
            data[279] = (byte) i280;
            int hash279 = sha1_32(data);
            if (hash279 == -1064358828) {
                break;
            }
        }
        for (int i281 = 76; i281 < 92; i281++) {
            data[280] = (byte) i281;
            int hash280 = sha1_32(data);
            if (hash280 == 1230316561) {
                break;
            }
        }
        for (int i282 = 18; i282 < 48; i282++) {
            data[281] = (byte) i282;
            int hash281 = sha1_32(data);
            if (hash281 == -769786959) {
                break;
            }
        }
        for (int i283 = -33; i283 < -3; i283++) {
            data[282] = (byte) i283;
            int hash282 = sha1_32(data);
            if (hash282 == 2124507107) {
                break;
            }
        }
        for (int i284 = 108; i284 < 118; i284++) {
            data[283] = (byte) i284;
            int hash283 = sha1_32(data);
            if (hash283 == -2114171387) {
                break;
            }
        }
        for (int i285 = 51; i285 < 64; i285++) {
            data[284] = (byte) i285;
            int hash284 = sha1_32(data);
            if (hash284 == -1893017504) {
                break;
            }
        }
        for (int i286 = -37; i286 < -22; i286++) {
            data[285] = (byte) i286;
            int hash285 = sha1_32(data);
            if (hash285 == 1600922717) {
                break;
            }
        }
        for (int i287 = 111; i287 < 128; i287++) {
            data[286] = (byte) i287;
            int hash286 = sha1_32(data);
            if (hash286 == -1481807031) {
                break;
            }
        }
        for (int i288 = -113; i288 < -92; i288++) {
            data[287] = (byte) i288;
            int hash287 = sha1_32(data);
            if (hash287 == -1350152990) {
                break;
            }
        }
        for (int i289 = 110; i289 < 128; i289++) {
            data[288] = (byte) i289;
            int hash288 = sha1_32(data);
            if (hash288 == 2106288251) {
                break;
            }
        }
        for (int i290 = 69; i290 < 81; i290++) {
            data[289] = (byte) i290;
            int hash289 = sha1_32(data);
            if (hash289 == 688879009) {
                break;
            }
        }
        for (int i291 = -128; i291 < -123; i291++) {
            data[290] = (byte) i291;
            int hash290 = sha1_32(data);
            if (hash290 == 910398239) {
                break;
            }
        }
        for (int i292 = 42; i292 < 49; i292++) {
            data[291] = (byte) i292;
            int hash291 = sha1_32(data);
            if (hash291 == -1528839291) {
                break;
            }
        }
        for (int i293 = 66; i293 < 85; i293++) {
            data[292] = (byte) i293;
            int hash292 = sha1_32(data);
            if (hash292 == -336834182) {
                break;
            }
        }
        for (int i294 = -99; i294 < -74; i294++) {
            data[293] = (byte) i294;
            int hash293 = sha1_32(data);
            if (hash293 == 1464510832) {
                break;
            }
        }
        for (int i295 = 100; i295 < 113; i295++) {
            data[294] = (byte) i295;
            int hash294 = sha1_32(data);
            if (hash294 == 1161631884) {
                break;
            }
        }
        for (int i296 = -90; i296 < -71; i296++) {
            data[295] = (byte) i296;
            int hash295 = sha1_32(data);
            if (hash295 == -1816490727) {
                break;
            }
        }
        for (int i297 = -104; i297 < -93; i297++) {
            data[296] = (byte) i297;
            int hash296 = sha1_32(data);
            if (hash296 == -196590107) {
                break;
            }
        }
        for (int i298 = -128; i298 < -117; i298++) {
            data[297] = (byte) i298;
            int hash297 = sha1_32(data);
            if (hash297 == -654786550) {
                break;
            }
        }
        for (int i299 = -108; i299 < -95; i299++) {
            data[298] = (byte) i299;
            int hash298 = sha1_32(data);
            if (hash298 == 1383291644) {
                break;
            }
        }
        for (int i300 = -97; i300 < -79; i300++) {
            data[299] = (byte) i300;
            int hash299 = sha1_32(data);
            if (hash299 == -532984411) {
                break;
            }
        }
        for (int i301 = 65; i301 < 89; i301++) {
            data[300] = (byte) i301;
            int hash300 = sha1_32(data);
            if (hash300 == -2097539404) {
                break;
            }
        }
        for (int i302 = 93; i302 < 117; i302++) {
            data[301] = (byte) i302;
            int hash301 = sha1_32(data);
            if (hash301 == -1178016701) {
                break;
            }
        }
        for (int i303 = -80; i303 < -57; i303++) {
            data[302] = (byte) i303;
            int hash302 = sha1_32(data);
            if (hash302 == -644247226) {
                break;
            }
        }
        for (int i304 = -72; i304 < -61; i304++) {
            data[303] = (byte) i304;
            int hash303 = sha1_32(data);
            if (hash303 == -1058023394) {
                break;
            }
        }
        for (int i305 = 36; i305 < 45; i305++) {
            data[304] = (byte) i305;
            int hash304 = sha1_32(data);
            if (hash304 == 914185223) {
                break;
            }
        }
        for (int i306 = 0; i306 < 14; i306++) {
            data[305] = (byte) i306;
            int hash305 = sha1_32(data);
            if (hash305 == -332921952) {
                break;
            }
        }
        for (int i307 = 108; i307 < 122; i307++) {
            data[306] = (byte) i307;
            int hash306 = sha1_32(data);
            if (hash306 == -567965652) {
                break;
            }
        }
        for (int i308 = -8; i308 < 12; i308++) {
            data[307] = (byte) i308;
            int hash307 = sha1_32(data);
            if (hash307 == 674642611) {
                break;
            }
        }
        for (int i309 = -75; i309 < -58; i309++) {
            data[308] = (byte) i309;
            int hash308 = sha1_32(data);
            if (hash308 == -151449294) {
                break;
            }
        }
        for (int i310 = -125; i310 < -102; i310++) {
            data[309] = (byte) i310;
            int hash309 = sha1_32(data);
            if (hash309 == 435426304) {
                break;
            }
        }
        for (int i311 = -43; i311 < -15; i311++) {
            data[310] = (byte) i311;
            int hash310 = sha1_32(data);
            if (hash310 == 878651416) {
                break;
            }
        }
        for (int i312 = -113; i312 < -94; i312++) {
            data[311] = (byte) i312;
            int hash311 = sha1_32(data);
            if (hash311 == -1155101033) {
                break;
            }
        }
        for (int i313 = 53; i313 < 67; i313++) {
            data[312] = (byte) i313;
            int hash312 = sha1_32(data);
            if (hash312 == 1287276189) {
                break;
            }
        }
        for (int i314 = 72; i314 < 86; i314++) {
            data[313] = (byte) i314;
            int hash313 = sha1_32(data);
            if (hash313 == -558440243) {
                break;
            }
        }
        for (int i315 = -36; i315 < -28; i315++) {
            data[314] = (byte) i315;
            int hash314 = sha1_32(data);
            if (hash314 == 779974472) {
                break;
            }
        }
        for (int i316 = 104; i316 < 115; i316++) {
            data[315] = (byte) i316;
            int hash315 = sha1_32(data);
            if (hash315 == 1389693671) {
                break;
            }
        }
        for (int i317 = 83; i317 < 93; i317++) {
            data[316] = (byte) i317;
            int hash316 = sha1_32(data);
            if (hash316 == -17028549) {
                break;
            }
        }
        for (int i318 = -76; i318 < -60; i318++) {
            data[317] = (byte) i318;
            int hash317 = sha1_32(data);
            if (hash317 == 517954464) {
                break;
            }
        }
        for (int i319 = 42; i319 < 56; i319++) {
            data[318] = (byte) i319;
            int hash318 = sha1_32(data);
            if (hash318 == -1258468697) {
                break;
            }
        }
        for (int i320 = -41; i320 < -35; i320++) {
            data[319] = (byte) i320;
            int hash319 = sha1_32(data);
            if (hash319 == -3768091) {
                break;
            }
        }
        for (int i321 = 35; i321 < 39; i321++) {
            data[320] = (byte) i321;
            int hash320 = sha1_32(data);
            if (hash320 == 960681098) {
                break;
            }
        }
        for (int i322 = 107; i322 < 128; i322++) {
            data[321] = (byte) i322;
            int hash321 = sha1_32(data);
            if (hash321 == 1358504058) {
                break;
            }
        }
        for (int i323 = -101; i323 < -91; i323++) {
            data[322] = (byte) i323;
            int hash322 = sha1_32(data);
            if (hash322 == 396113602) {
                break;
            }
        }
        for (int i324 = -57; i324 < -29; i324++) {
            data[323] = (byte) i324;
            int hash323 = sha1_32(data);
            if (hash323 == -1381847379) {
                break;
            }
        }
        for (int i325 = 86; i325 < 103; i325++) {
            data[324] = (byte) i325;
            int hash324 = sha1_32(data);
            if (hash324 == 1149727934) {
                break;
            }
        }
        for (int i326 = 32; i326 < 47; i326++) {
            data[325] = (byte) i326;
            int hash325 = sha1_32(data);
            if (hash325 == -544813215) {
                break;
            }
        }
        for (int i327 = -46; i327 < -34; i327++) {
            data[326] = (byte) i327;
            int hash326 = sha1_32(data);
            if (hash326 == 1354971358) {
                break;
            }
        }
        for (int i328 = -126; i328 < -98; i328++) {
            data[327] = (byte) i328;
            int hash327 = sha1_32(data);
            if (hash327 == -998080549) {
                break;
            }
        }
        for (int i329 = 17; i329 < 47; i329++) {
            data[328] = (byte) i329;
            int hash328 = sha1_32(data);
            if (hash328 == 1457664665) {
                break;
            }
        }
        for (int i330 = -28; i330 < -7; i330++) {
            data[329] = (byte) i330;
            int hash329 = sha1_32(data);
            if (hash329 == -1808730386) {
                break;
            }
        }
        for (int i331 = -17; i331 < -4; i331++) {
            data[330] = (byte) i331;
            int hash330 = sha1_32(data);
            if (hash330 == 1743716147) {
                break;
            }
        }
        for (int i332 = 8; i332 < 23; i332++) {
            data[331] = (byte) i332;
            int hash331 = sha1_32(data);
            if (hash331 == 1232681151) {
                break;
            }
        }
        for (int i333 = 36; i333 < 54; i333++) {
            data[332] = (byte) i333;
            int hash332 = sha1_32(data);
            if (hash332 == 1025152852) {
                break;
            }
        }
        for (int i334 = -61; i334 < -42; i334++) {
            data[333] = (byte) i334;
            int hash333 = sha1_32(data);
            if (hash333 == 1547558162) {
                break;
            }
        }
        for (int i335 = -105; i335 < -98; i335++) {
            data[334] = (byte) i335;
            int hash334 = sha1_32(data);
            if (hash334 == 2146166433) {
                break;
            }
        }
        for (int i336 = 102; i336 < 125; i336++) {
            data[335] = (byte) i336;
            int hash335 = sha1_32(data);
            if (hash335 == -327732320) {
                break;
            }
        }
        for (int i337 = -44; i337 < -18; i337++) {
            data[336] = (byte) i337;
            int hash336 = sha1_32(data);
            if (hash336 == 2057676) {
                break;
            }
        }
        for (int i338 = 105; i338 < 121; i338++) {
            data[337] = (byte) i338;
            int hash337 = sha1_32(data);
            if (hash337 == -1212714687) {
                break;
            }
        }
        for (int i339 = 85; i339 < 104; i339++) {
            data[338] = (byte) i339;
            int hash338 = sha1_32(data);
            if (hash338 == 502839512) {
                break;
            }
        }
        for (int i340 = -29; i340 < -16; i340++) {
            data[339] = (byte) i340;
            int hash339 = sha1_32(data);
            if (hash339 == 1947166041) {
                break;
            }
        }
        for (int i341 = -19; i341 < 7; i341++) {
            data[340] = (byte) i341;
            int hash340 = sha1_32(data);
            if (hash340 == -1938623115) {
                break;
            }
        }
        for (int i342 = -59; i342 < -56; i342++) {
            data[341] = (byte) i342;
            int hash341 = sha1_32(data);
            if (hash341 == -2055632311) {
                break;
            }
        }
        for (int i343 = 97; i343 < 116; i343++) {
            data[342] = (byte) i343;
            int hash342 = sha1_32(data);
            if (hash342 == -1248627804) {
                break;
            }
        }
        for (int i344 = -46; i344 < -27; i344++) {
            data[343] = (byte) i344;
            int hash343 = sha1_32(data);
            if (hash343 == 240827489) {
                break;
            }
        }
        for (int i345 = -23; i345 < 2; i345++) {
            data[344] = (byte) i345;
            int hash344 = sha1_32(data);
            if (hash344 == 854981274) {
                break;
            }
        }
        for (int i346 = 59; i346 < 73; i346++) {
            data[345] = (byte) i346;
            int hash345 = sha1_32(data);
            if (hash345 == 589868072) {
                break;
            }
        }
        for (int i347 = -84; i347 < -65; i347++) {
            data[346] = (byte) i347;
            int hash346 = sha1_32(data);
            if (hash346 == -1660725031) {
                break;
            }
        }
        for (int i348 = -26; i348 < -17; i348++) {
            data[347] = (byte) i348;
            int hash347 = sha1_32(data);
            if (hash347 == -1155858737) {
                break;
            }
        }
        for (int i349 = -105; i349 < -86; i349++) {
            data[348] = (byte) i349;
            int hash348 = sha1_32(data);
            if (hash348 == 1985156552) {
                break;
            }
        }
        for (int i350 = -123; i350 < -101; i350++) {
            data[349] = (byte) i350;
            int hash349 = sha1_32(data);
            if (hash349 == -589650008) {
                break;
            }
        }
        for (int i351 = 3; i351 < 22; i351++) {
            data[350] = (byte) i351;
            int hash350 = sha1_32(data);
            if (hash350 == 694719112) {
                break;
            }
        }
        for (int i352 = -72; i352 < -65; i352++) {
            data[351] = (byte) i352;
            int hash351 = sha1_32(data);
            if (hash351 == 676596588) {
                break;
            }
        }
        for (int i353 = -128; i353 < -119; i353++) {
            data[352] = (byte) i353;
            int hash352 = sha1_32(data);
            if (hash352 == -1313769672) {
                break;
            }
        }
        for (int i354 = -113; i354 < -83; i354++) {
            data[353] = (byte) i354;
            int hash353 = sha1_32(data);
            if (hash353 == 1074487397) {
                break;
            }
        }
        for (int i355 = -91; i355 < -67; i355++) {
            data[354] = (byte) i355;
            int hash354 = sha1_32(data);
            if (hash354 == 273442990) {
                break;
            }
        }
        for (int i356 = 28; i356 < 42; i356++) {
            data[355] = (byte) i356;
            int hash355 = sha1_32(data);
            if (hash355 == 1614205286) {
                break;
            }
        }
        for (int i357 = 66; i357 < 89; i357++) {
            data[356] = (byte) i357;
            int hash356 = sha1_32(data);
            if (hash356 == -88745102) {
                break;
            }
        }
        for (int i358 = 70; i358 < 80; i358++) {
            data[357] = (byte) i358;
            int hash357 = sha1_32(data);
            if (hash357 == -1807491366) {
                break;
            }
        }
        for (int i359 = -123; i359 < -103; i359++) {
            data[358] = (byte) i359;
            int hash358 = sha1_32(data);
            if (hash358 == -1335972828) {
                break;
            }
        }
        for (int i360 = 1; i360 < 22; i360++) {
            data[359] = (byte) i360;
            int hash359 = sha1_32(data);
            if (hash359 == -37486694) {
                break;
            }
        }
        for (int i361 = -37; i361 < -21; i361++) {
            data[360] = (byte) i361;
            int hash360 = sha1_32(data);
            if (hash360 == 796479687) {
                break;
            }
        }
        for (int i362 = -128; i362 < -111; i362++) {
            data[361] = (byte) i362;
            int hash361 = sha1_32(data);
            if (hash361 == -97800468) {
                break;
            }
        }
        for (int i363 = -26; i363 < -18; i363++) {
            data[362] = (byte) i363;
            int hash362 = sha1_32(data);
            if (hash362 == -713165268) {
                break;
            }
        }
        for (int i364 = -36; i364 < -16; i364++) {
            data[363] = (byte) i364;
            int hash363 = sha1_32(data);
            if (hash363 == 1859705428) {
                break;
            }
        }
        for (int i365 = 43; i365 < 52; i365++) {
            data[364] = (byte) i365;
            int hash364 = sha1_32(data);
            if (hash364 == -994366971) {
                break;
            }
        }
        for (int i366 = 45; i366 < 55; i366++) {
            data[365] = (byte) i366;
            int hash365 = sha1_32(data);
            if (hash365 == -1582732854) {
                break;
            }
        }
        for (int i367 = 83; i367 < 96; i367++) {
            data[366] = (byte) i367;
            int hash366 = sha1_32(data);
            if (hash366 == -2062110745) {
                break;
            }
        }
        for (int i368 = 105; i368 < 116; i368++) {
            data[367] = (byte) i368;
            int hash367 = sha1_32(data);
            if (hash367 == 1317092470) {
                break;
            }
        }
        for (int i369 = -77; i369 < -56; i369++) {
            data[368] = (byte) i369;
            int hash368 = sha1_32(data);
            if (hash368 == 1889606577) {
                break;
            }
        }
        for (int i370 = -71; i370 < -47; i370++) {
            data[369] = (byte) i370;
            int hash369 = sha1_32(data);
            if (hash369 == -1799058482) {
                break;
            }
        }
        for (int i371 = -99; i371 < -82; i371++) {
            data[370] = (byte) i371;
            int hash370 = sha1_32(data);
            if (hash370 == 361965358) {
                break;
            }
        }
        for (int i372 = -66; i372 < -48; i372++) {
            data[371] = (byte) i372;
            int hash371 = sha1_32(data);
            if (hash371 == 1408264070) {
                break;
            }
        }
        for (int i373 = -108; i373 < -85; i373++) {
            data[372] = (byte) i373;
            int hash372 = sha1_32(data);
            if (hash372 == 2147085819) {
                break;
            }
        }
        for (int i374 = -86; i374 < -84; i374++) {
            data[373] = (byte) i374;
            int hash373 = sha1_32(data);
            if (hash373 == 92317030) {
                break;
            }
        }
        for (int i375 = 56; i375 < 66; i375++) {
            data[374] = (byte) i375;
            int hash374 = sha1_32(data);
            if (hash374 == 1656097663) {
                break;
            }
        }
        for (int i376 = 21; i376 < 45; i376++) {
            data[375] = (byte) i376;
            int hash375 = sha1_32(data);
            if (hash375 == 2013433826) {
                break;
            }
        }
        for (int i377 = 81; i377 < 105; i377++) {
            data[376] = (byte) i377;
            int hash376 = sha1_32(data);
            if (hash376 == -150804960) {
                break;
            }
        }
        for (int i378 = -105; i378 < -90; i378++) {
            data[377] = (byte) i378;
            int hash377 = sha1_32(data);
            if (hash377 == -1080969865) {
                break;
            }
        }
        for (int i379 = 84; i379 < 92; i379++) {
            data[378] = (byte) i379;
            int hash378 = sha1_32(data);
            if (hash378 == 6913337) {
                break;
            }
        }
        for (int i380 = 19; i380 < 38; i380++) {
            data[379] = (byte) i380;
            int hash379 = sha1_32(data);
            if (hash379 == 1094966904) {
                break;
            }
        }
        for (int i381 = -68; i381 < -47; i381++) {
            data[380] = (byte) i381;
            int hash380 = sha1_32(data);
            if (hash380 == -520583773) {
                break;
            }
        }
        for (int i382 = 78; i382 < 100; i382++) {
            data[381] = (byte) i382;
            int hash381 = sha1_32(data);
            if (hash381 == 1727157759) {
                break;
            }
        }
        for (int i383 = -92; i383 < -79; i383++) {
            data[382] = (byte) i383;
            int hash382 = sha1_32(data);
            if (hash382 == 1026378001) {
                break;
            }
        }
        for (int i384 = 88; i384 < 109; i384++) {
            data[383] = (byte) i384;
            int hash383 = sha1_32(data);
            if (hash383 == 1137227697) {
                break;
            }
        }
        for (int i385 = 86; i385 < 111; i385++) {
            data[384] = (byte) i385;
            int hash384 = sha1_32(data);
            if (hash384 == 1757430643) {
                break;
            }
        }
        for (int i386 = -58; i386 < -34; i386++) {
            data[385] = (byte) i386;
            int hash385 = sha1_32(data);
            if (hash385 == -820952861) {
                break;
            }
        }
        for (int i387 = -56; i387 < -43; i387++) {
            data[386] = (byte) i387;
            int hash386 = sha1_32(data);
            if (hash386 == -329965600) {
                break;
            }
        }
        for (int i388 = 116; i388 < 126; i388++) {
            data[387] = (byte) i388;
            int hash387 = sha1_32(data);
            if (hash387 == 448898925) {
                break;
            }
        }
        for (int i389 = 13; i389 < 27; i389++) {
            data[388] = (byte) i389;
            int hash388 = sha1_32(data);
            if (hash388 == -334212483) {
                break;
            }
        }
        for (int i390 = 49; i390 < 61; i390++) {
            data[389] = (byte) i390;
            int hash389 = sha1_32(data);
            if (hash389 == -968724163) {
                break;
            }
        }
        for (int i391 = -94; i391 < -72; i391++) {
            data[390] = (byte) i391;
            int hash390 = sha1_32(data);
            if (hash390 == -265207419) {
                break;
            }
        }
        for (int i392 = 104; i392 < 123; i392++) {
            data[391] = (byte) i392;
            int hash391 = sha1_32(data);
            if (hash391 == -9121357) {
                break;
            }
        }
        for (int i393 = 62; i393 < 72; i393++) {
            data[392] = (byte) i393;
            int hash392 = sha1_32(data);
            if (hash392 == 1135949025) {
                break;
            }
        }
        for (int i394 = -110; i394 < -96; i394++) {
            data[393] = (byte) i394;
            int hash393 = sha1_32(data);
            if (hash393 == 1261142447) {
                break;
            }
        }
        for (int i395 = -40; i395 < -31; i395++) {
            data[394] = (byte) i395;
            int hash394 = sha1_32(data);
            if (hash394 == 1096939640) {
                break;
            }
        }
        for (int i396 = -61; i396 < -46; i396++) {
            data[395] = (byte) i396;
            int hash395 = sha1_32(data);
            if (hash395 == -49408044) {
                break;
            }
        }
        for (int i397 = -32; i397 < -22; i397++) {
            data[396] = (byte) i397;
            int hash396 = sha1_32(data);
            if (hash396 == -912255739) {
                break;
            }
        }
        for (int i398 = -69; i398 < -58; i398++) {
            data[397] = (byte) i398;
            int hash397 = sha1_32(data);
            if (hash397 == 1274571122) {
                break;
            }
        }
        for (int i399 = -84; i399 < -67; i399++) {
            data[398] = (byte) i399;
            int hash398 = sha1_32(data);
            if (hash398 == 1467350043) {
                break;
            }
        }
        for (int i400 = 111; i400 < 128; i400++) {
            data[399] = (byte) i400;
            int hash399 = sha1_32(data);
            if (hash399 == 958643809) {
                break;
            }
        }
        for (int i401 = -98; i401 < -83; i401++) {
            data[400] = (byte) i401;
            int hash400 = sha1_32(data);
            if (hash400 == -291166077) {
                break;
            }
        }
        for (int i402 = 43; i402 < 50; i402++) {
            data[401] = (byte) i402;
            int hash401 = sha1_32(data);
            if (hash401 == -1024354503) {
                break;
            }
        }
        for (int i403 = 117; i403 < 127; i403++) {
            data[402] = (byte) i403;
            int hash402 = sha1_32(data);
            if (hash402 == 756831281) {
                break;
            }
        }
        for (int i404 = -93; i404 < -78; i404++) {
            data[403] = (byte) i404;
            int hash403 = sha1_32(data);
            if (hash403 == -491926432) {
                break;
            }
        }
        for (int i405 = -67; i405 < -58; i405++) {
            data[404] = (byte) i405;
            int hash404 = sha1_32(data);
            if (hash404 == 1038415786) {
                break;
            }
        }
        for (int i406 = -27; i406 < -7; i406++) {
            data[405] = (byte) i406;
            int hash405 = sha1_32(data);
            if (hash405 == 1441590380) {
                break;
            }
        }
        for (int i407 = 32; i407 < 57; i407++) {
            data[406] = (byte) i407;
            int hash406 = sha1_32(data);
            if (hash406 == -1770101718) {
                break;
            }
        }
        for (int i408 = 75; i408 < 84; i408++) {
            data[407] = (byte) i408;
            int hash407 = sha1_32(data);
            if (hash407 == -80571154) {
                break;
            }
        }
        for (int i409 = 29; i409 < 48; i409++) {
            data[408] = (byte) i409;
            int hash408 = sha1_32(data);
            if (hash408 == 1339063251) {
                break;
            }
        }
        for (int i410 = -65; i410 < -55; i410++) {
            data[409] = (byte) i410;
            int hash409 = sha1_32(data);
            if (hash409 == 1327613295) {
                break;
            }
        }
        for (int i411 = -78; i411 < -68; i411++) {
            data[410] = (byte) i411;
            int hash410 = sha1_32(data);
            if (hash410 == -65434255) {
                break;
            }
        }
        for (int i412 = -62; i412 < -44; i412++) {
            data[411] = (byte) i412;
            int hash411 = sha1_32(data);
            if (hash411 == 291709538) {
                break;
            }
        }
        for (int i413 = -33; i413 < -14; i413++) {
            data[412] = (byte) i413;
            int hash412 = sha1_32(data);
            if (hash412 == 560382750) {
                break;
            }
        }
        for (int i414 = 42; i414 < 60; i414++) {
            data[413] = (byte) i414;
            int hash413 = sha1_32(data);
            if (hash413 == -2107821640) {
                break;
            }
        }
        for (int i415 = -114; i415 < -101; i415++) {
            data[414] = (byte) i415;
            int hash414 = sha1_32(data);
            if (hash414 == -2099164697) {
                break;
            }
        }
        for (int i416 = -128; i416 < -123; i416++) {
            data[415] = (byte) i416;
            int hash415 = sha1_32(data);
            if (hash415 == 516021619) {
                break;
            }
        }
        for (int i417 = 37; i417 < 49; i417++) {
            data[416] = (byte) i417;
            int hash416 = sha1_32(data);
            if (hash416 == -946687089) {
                break;
            }
        }
        for (int i418 = 45; i418 < 56; i418++) {
            data[417] = (byte) i418;
            int hash417 = sha1_32(data);
            if (hash417 == 1189127942) {
                break;
            }
        }
        for (int i419 = 121; i419 < 128; i419++) {
            data[418] = (byte) i419;
            int hash418 = sha1_32(data);
            if (hash418 == 1702913689) {
                break;
            }
        }
        for (int i420 = -41; i420 < -13; i420++) {
            data[419] = (byte) i420;
            int hash419 = sha1_32(data);
            if (hash419 == -256283046) {
                break;
            }
        }
        for (int i421 = -128; i421 < -105; i421++) {
            data[420] = (byte) i421;
            int hash420 = sha1_32(data);
            if (hash420 == 1361568812) {
                break;
            }
        }
        for (int i422 = -35; i422 < -21; i422++) {
            data[421] = (byte) i422;
            int hash421 = sha1_32(data);
            if (hash421 == -239680392) {
                break;
            }
        }
        for (int i423 = -51; i423 < -34; i423++) {
            data[422] = (byte) i423;
            int hash422 = sha1_32(data);
            if (hash422 == 2048004149) {
                break;
            }
        }
        for (int i424 = 30; i424 < 42; i424++) {
            data[423] = (byte) i424;
            int hash423 = sha1_32(data);
            if (hash423 == 1685529176) {
                break;
            }
        }
        for (int i425 = 15; i425 < 41; i425++) {
            data[424] = (byte) i425;
            int hash424 = sha1_32(data);
            if (hash424 == -585257128) {
                break;
            }
        }
        for (int i426 = 83; i426 < 99; i426++) {
            data[425] = (byte) i426;
            int hash425 = sha1_32(data);
            if (hash425 == 915127345) {
                break;
            }
        }
        for (int i427 = 63; i427 < 87; i427++) {
            data[426] = (byte) i427;
            int hash426 = sha1_32(data);
            if (hash426 == -623743961) {
                break;
            }
        }
        for (int i428 = 30; i428 < 39; i428++) {
            data[427] = (byte) i428;
            int hash427 = sha1_32(data);
            if (hash427 == -232518721) {
                break;
            }
        }
        for (int i429 = -4; i429 < 5; i429++) {
            data[428] = (byte) i429;
            int hash428 = sha1_32(data);
            if (hash428 == 36422451) {
                break;
            }
        }
        for (int i430 = -76; i430 < -60; i430++) {
            data[429] = (byte) i430;
            int hash429 = sha1_32(data);
            if (hash429 == -584491576) {
                break;
            }
        }
        for (int i431 = -31; i431 < -22; i431++) {
            data[430] = (byte) i431;
            int hash430 = sha1_32(data);
            if (hash430 == 127988477) {
                break;
            }
        }
        for (int i432 = 74; i432 < 88; i432++) {
            data[431] = (byte) i432;
            int hash431 = sha1_32(data);
            if (hash431 == -132492386) {
                break;
            }
        }
        for (int i433 = 84; i433 < 98; i433++) {
            data[432] = (byte) i433;
            int hash432 = sha1_32(data);
            if (hash432 == -2123389110) {
                break;
            }
        }
        for (int i434 = 118; i434 < 128; i434++) {
            data[433] = (byte) i434;
            int hash433 = sha1_32(data);
            if (hash433 == -1420953367) {
                break;
            }
        }
        for (int i435 = -46; i435 < -30; i435++) {
            data[434] = (byte) i435;
            int hash434 = sha1_32(data);
            if (hash434 == 1379107044) {
                break;
            }
        }
        for (int i436 = -18; i436 < -2; i436++) {
            data[435] = (byte) i436;
            int hash435 = sha1_32(data);
            if (hash435 == 891091375) {
                break;
            }
        }
        for (int i437 = 66; i437 < 71; i437++) {
            data[436] = (byte) i437;
            int hash436 = sha1_32(data);
            if (hash436 == 26685400) {
                break;
            }
        }
        for (int i438 = -8; i438 < 6; i438++) {
            data[437] = (byte) i438;
            int hash437 = sha1_32(data);
            if (hash437 == 1444873137) {
                break;
            }
        }
        for (int i439 = 32; i439 < 59; i439++) {
            data[438] = (byte) i439;
            int hash438 = sha1_32(data);
            if (hash438 == 1569996505) {
                break;
            }
        }
        for (int i440 = 103; i440 < 118; i440++) {
            data[439] = (byte) i440;
            int hash439 = sha1_32(data);
            if (hash439 == -1057147484) {
                break;
            }
        }
        for (int i441 = 54; i441 < 62; i441++) {
            data[440] = (byte) i441;
            int hash440 = sha1_32(data);
            if (hash440 == 1850256456) {
                break;
            }
        }
        for (int i442 = -1; i442 < 10; i442++) {
            data[441] = (byte) i442;
            int hash441 = sha1_32(data);
            if (hash441 == 490515616) {
                break;
            }
        }
        for (int i443 = 15; i443 < 32; i443++) {
            data[442] = (byte) i443;
            int hash442 = sha1_32(data);
            if (hash442 == -1781920454) {
                break;
            }
        }
        for (int i444 = 96; i444 < 111; i444++) {
            data[443] = (byte) i444;
            int hash443 = sha1_32(data);
            if (hash443 == 1633539426) {
                break;
            }
        }
        for (int i445 = 87; i445 < 100; i445++) {
            data[444] = (byte) i445;
            int hash444 = sha1_32(data);
            if (hash444 == 1251195697) {
                break;
            }
        }
        for (int i446 = -82; i446 < -69; i446++) {
            data[445] = (byte) i446;
            int hash445 = sha1_32(data);
            if (hash445 == 842408929) {
                break;
            }
        }
        for (int i447 = -49; i447 < -31; i447++) {
            data[446] = (byte) i447;
            int hash446 = sha1_32(data);
            if (hash446 == 1763283140) {
                break;
            }
        }
        for (int i448 = -128; i448 < -111; i448++) {
            data[447] = (byte) i448;
            int hash447 = sha1_32(data);
            if (hash447 == 54432600) {
                break;
            }
        }
        for (int i449 = 7; i449 < 10; i449++) {
            data[448] = (byte) i449;
            int hash448 = sha1_32(data);
            if (hash448 == 1972427309) {
                break;
            }
        }
        for (int i450 = -41; i450 < -30; i450++) {
            data[449] = (byte) i450;
            int hash449 = sha1_32(data);
            if (hash449 == -478690879) {
                break;
            }
        }
        for (int i451 = 103; i451 < 119; i451++) {
            data[450] = (byte) i451;
            int hash450 = sha1_32(data);
            if (hash450 == 178743127) {
                break;
            }
        }
        for (int i452 = 111; i452 < 128; i452++) {
            data[451] = (byte) i452;
            int hash451 = sha1_32(data);
            if (hash451 == 336201628) {
                break;
            }
        }
        for (int i453 = 36; i453 < 56; i453++) {
            data[452] = (byte) i453;
            int hash452 = sha1_32(data);
            if (hash452 == -1391086364) {
                break;
            }
        }
        for (int i454 = -128; i454 < -113; i454++) {
            data[453] = (byte) i454;
            int hash453 = sha1_32(data);
            if (hash453 == 107418825) {
                break;
            }
        }
        for (int i455 = 77; i455 < 98; i455++) {
            data[454] = (byte) i455;
            int hash454 = sha1_32(data);
            if (hash454 == 1766052135) {
                break;
            }
        }
        for (int i456 = -22; i456 < -16; i456++) {
            data[455] = (byte) i456;
            int hash455 = sha1_32(data);
            if (hash455 == 1285714746) {
                break;
            }
        }
        for (int i457 = -57; i457 < -50; i457++) {
            data[456] = (byte) i457;
            int hash456 = sha1_32(data);
            if (hash456 == 1312644127) {
                break;
            }
        }
        for (int i458 = -116; i458 < -106; i458++) {
            data[457] = (byte) i458;
            int hash457 = sha1_32(data);
            if (hash457 == -503367821) {
                break;
            }
        }
        for (int i459 = 0; i459 < 24; i459++) {
            data[458] = (byte) i459;
            int hash458 = sha1_32(data);
            if (hash458 == 372748893) {
                break;
            }
        }
        for (int i460 = 85; i460 < 106; i460++) {
            data[459] = (byte) i460;
            int hash459 = sha1_32(data);
            if (hash459 == 2054894815) {
                break;
            }
        }
        for (int i461 = -93; i461 < -62; i461++) {
            data[460] = (byte) i461;
            int hash460 = sha1_32(data);
            if (hash460 == -2029680828) {
                break;
            }
        }
        for (int i462 = 77; i462 < 84; i462++) {
            data[461] = (byte) i462;
            int hash461 = sha1_32(data);
            if (hash461 == -1087082632) {
                break;
            }
        }
        for (int i463 = -118; i463 < -97; i463++) {
            data[462] = (byte) i463;
            int hash462 = sha1_32(data);
            if (hash462 == -1194098249) {
                break;
            }
        }
        for (int i464 = 91; i464 < 104; i464++) {
            data[463] = (byte) i464;
            int hash463 = sha1_32(data);
            if (hash463 == -378023048) {
                break;
            }
        }
        for (int i465 = 33; i465 < 50; i465++) {
            data[464] = (byte) i465;
            int hash464 = sha1_32(data);
            if (hash464 == -4848814) {
                break;
            }
        }
        for (int i466 = 14; i466 < 34; i466++) {
            data[465] = (byte) i466;
            int hash465 = sha1_32(data);
            if (hash465 == 174277027) {
                break;
            }
        }
        for (int i467 = -71; i467 < -59; i467++) {
            data[466] = (byte) i467;
            int hash466 = sha1_32(data);
            if (hash466 == 1926613074) {
                break;
            }
        }
        for (int i468 = 116; i468 < 128; i468++) {
            data[467] = (byte) i468;
            int hash467 = sha1_32(data);
            if (hash467 == 1870894912) {
                break;
            }
        }
        for (int i469 = -80; i469 < -67; i469++) {
            data[468] = (byte) i469;
            int hash468 = sha1_32(data);
            if (hash468 == 730284390) {
                break;
            }
        }
        for (int i470 = 55; i470 < 70; i470++) {
            data[469] = (byte) i470;
            int hash469 = sha1_32(data);
            if (hash469 == 1821875536) {
                break;
            }
        }
        for (int i471 = -13; i471 < 6; i471++) {
            data[470] = (byte) i471;
            int hash470 = sha1_32(data);
            if (hash470 == -2031456880) {
                break;
            }
        }
        for (int i472 = -45; i472 < -31; i472++) {
            data[471] = (byte) i472;
            int hash471 = sha1_32(data);
            if (hash471 == -930501717) {
                break;
            }
        }
        for (int i473 = -128; i473 < -120; i473++) {
            data[472] = (byte) i473;
            int hash472 = sha1_32(data);
            if (hash472 == -767105749) {
                break;
            }
        }
        for (int i474 = -99; i474 < -83; i474++) {
            data[473] = (byte) i474;
            int hash473 = sha1_32(data);
            if (hash473 == 838058661) {
                break;
            }
        }
        for (int i475 = 88; i475 < 106; i475++) {
            data[474] = (byte) i475;
            int hash474 = sha1_32(data);
            if (hash474 == -1354878641) {
                break;
            }
        }
        for (int i476 = -44; i476 < -26; i476++) {
            data[475] = (byte) i476;
            int hash475 = sha1_32(data);
            if (hash475 == -126460754) {
                break;
            }
        }
        for (int i477 = 69; i477 < 88; i477++) {
            data[476] = (byte) i477;
            int hash476 = sha1_32(data);
            if (hash476 == 994936984) {
                break;
            }
        }
        for (int i478 = -61; i478 < -43; i478++) {
            data[477] = (byte) i478;
            int hash477 = sha1_32(data);
            if (hash477 == 669593354) {
                break;
            }
        }
        for (int i479 = 82; i479 < 109; i479++) {
            data[478] = (byte) i479;
            int hash478 = sha1_32(data);
            if (hash478 == -94016597) {
                break;
            }
        }
        for (int i480 = -27; i480 < -10; i480++) {
            data[479] = (byte) i480;
            int hash479 = sha1_32(data);
            if (hash479 == -1416322571) {
                break;
            }
        }
        for (int i481 = -45; i481 < -31; i481++) {
            data[480] = (byte) i481;
            int hash480 = sha1_32(data);
            if (hash480 == 334326914) {
                break;
            }
        }
        for (int i482 = -53; i482 < -38; i482++) {
            data[481] = (byte) i482;
            int hash481 = sha1_32(data);
            if (hash481 == -318725360) {
                break;
            }
        }
        for (int i483 = -71; i483 < -42; i483++) {
            data[482] = (byte) i483;
            int hash482 = sha1_32(data);
            if (hash482 == 81034839) {
                break;
            }
        }
        for (int i484 = 71; i484 < 84; i484++) {
            data[483] = (byte) i484;
            int hash483 = sha1_32(data);
            if (hash483 == 1161874313) {
                break;
            }
        }
        for (int i485 = -66; i485 < -38; i485++) {
            data[484] = (byte) i485;
            int hash484 = sha1_32(data);
            if (hash484 == -1182654847) {
                break;
            }
        }
        for (int i486 = -7; i486 < 10; i486++) {
            data[485] = (byte) i486;
            int hash485 = sha1_32(data);
            if (hash485 == 1870386829) {
                break;
            }
        }
        for (int i487 = -128; i487 < -113; i487++) {
            data[486] = (byte) i487;
            int hash486 = sha1_32(data);
            if (hash486 == 865421038) {
                break;
            }
        }
        for (int i488 = -101; i488 < -85; i488++) {
            data[487] = (byte) i488;
            int hash487 = sha1_32(data);
            if (hash487 == -187489917) {
                break;
            }
        }
        for (int i489 = 85; i489 < 89; i489++) {
            data[488] = (byte) i489;
            int hash488 = sha1_32(data);
            if (hash488 == -1442501806) {
                break;
            }
        }
        for (int i490 = -70; i490 < -55; i490++) {
            data[489] = (byte) i490;
            int hash489 = sha1_32(data);
            if (hash489 == 1847068144) {
                break;
            }
        }
        for (int i491 = 63; i491 < 81; i491++) {
            data[490] = (byte) i491;
            int hash490 = sha1_32(data);
            if (hash490 == -1194907628) {
                break;
            }
        }
        for (int i492 = 96; i492 < 122; i492++) {
            data[491] = (byte) i492;
            int hash491 = sha1_32(data);
            if (hash491 == 2013420544) {
                break;
            }
        }
        for (int i493 = -20; i493 < -10; i493++) {
            data[492] = (byte) i493;
            int hash492 = sha1_32(data);
            if (hash492 == 122222349) {
                break;
            }
        }
        for (int i494 = -89; i494 < -69; i494++) {
            data[493] = (byte) i494;
            int hash493 = sha1_32(data);
            if (hash493 == 1191238215) {
                break;
            }
        }
        for (int i495 = 58; i495 < 65; i495++) {
            data[494] = (byte) i495;
            int hash494 = sha1_32(data);
            if (hash494 == -1130012930) {
                break;
            }
        }
        for (int i496 = 112; i496 < 124; i496++) {
            data[495] = (byte) i496;
            int hash495 = sha1_32(data);
            if (hash495 == -1329102939) {
                break;
            }
        }
        for (int i497 = -46; i497 < -28; i497++) {
            data[496] = (byte) i497;
            int hash496 = sha1_32(data);
            if (hash496 == 416010883) {
                break;
            }
        }
        for (int i498 = 52; i498 < 73; i498++) {
            data[497] = (byte) i498;
            int hash497 = sha1_32(data);
            if (hash497 == -1269066020) {
                break;
            }
        }
        for (int i499 = 31; i499 < 34; i499++) {
            data[498] = (byte) i499;
            int hash498 = sha1_32(data);
            if (hash498 == -350853124) {
                break;
            }
        }
        for (int i500 = -17; i500 < 9; i500++) {
            data[499] = (byte) i500;
            int hash499 = sha1_32(data);
            if (hash499 == -1026416736) {
                break;
            }
        }
        for (int i501 = -92; i501 < -71; i501++) {
            data[500] = (byte) i501;
            int hash500 = sha1_32(data);
            if (hash500 == 1165543341) {
                break;
            }
        }
        for (int i502 = 84; i502 < 93; i502++) {
            data[501] = (byte) i502;
            int hash501 = sha1_32(data);
            if (hash501 == 1783617730) {
                break;
            }
        }
        for (int i503 = -84; i503 < -79; i503++) {
            data[502] = (byte) i503;
            int hash502 = sha1_32(data);
            if (hash502 == -651090908) {
                break;
            }
        }
        for (int i504 = -53; i504 < -30; i504++) {
            data[503] = (byte) i504;
            int hash503 = sha1_32(data);
            if (hash503 == -247923894) {
                break;
            }
        }
        for (int i505 = -63; i505 < -52; i505++) {
            data[504] = (byte) i505;
            int hash504 = sha1_32(data);
            if (hash504 == 959660131) {
                break;
            }
        }
        for (int i506 = 113; i506 < 122; i506++) {
            data[505] = (byte) i506;
            int hash505 = sha1_32(data);
            if (hash505 == 1129530028) {
                break;
            }
        }
        for (int i507 = 72; i507 < 96; i507++) {
            data[506] = (byte) i507;
            int hash506 = sha1_32(data);
            if (hash506 == 1879842229) {
                break;
            }
        }
        for (int i508 = -88; i508 < -68; i508++) {
            data[507] = (byte) i508;
            int hash507 = sha1_32(data);
            if (hash507 == -922497826) {
                break;
            }
        }
        for (int i509 = -82; i509 < -71; i509++) {
            data[508] = (byte) i509;
            int hash508 = sha1_32(data);
            if (hash508 == -112821896) {
                break;
            }
        }
        for (int i510 = -62; i510 < -54; i510++) {
            data[509] = (byte) i510;
            int hash509 = sha1_32(data);
            if (hash509 == 773054737) {
                break;
            }
        }
        for (int i511 = -46; i511 < -17; i511++) {
            data[510] = (byte) i511;
            int hash510 = sha1_32(data);
            if (hash510 == -945100298) {
                break;
            }
        }
        for (int i512 = 23; i512 < 31; i512++) {
            data[511] = (byte) i512;
            int hash511 = sha1_32(data);
            if (hash511 == 835634279) {
                break;
            }
        }
        for (int i513 = 7; i513 < 22; i513++) {
            data[512] = (byte) i513;
            int hash512 = sha1_32(data);
            if (hash512 == 792755977) {
                break;
            }
        }
        for (int i514 = -127; i514 < -109; i514++) {
            data[513] = (byte) i514;
            int hash513 = sha1_32(data);
            if (hash513 == 458987422) {
                break;
            }
        }
        for (int i515 = -101; i515 < -83; i515++) {
            data[514] = (byte) i515;
            int hash514 = sha1_32(data);
            if (hash514 == -1320058912) {
                break;
            }
        }
        for (int i516 = -71; i516 < -64; i516++) {
            data[515] = (byte) i516;
            int hash515 = sha1_32(data);
            if (hash515 == 1489204558) {
                break;
            }
        }
        for (int i517 = -49; i517 < -38; i517++) {
            data[516] = (byte) i517;
            int hash516 = sha1_32(data);
            if (hash516 == -1578122456) {
                break;
            }
        }
        for (int i518 = -89; i518 < -76; i518++) {
            data[517] = (byte) i518;
            int hash517 = sha1_32(data);
            if (hash517 == 982202463) {
                break;
            }
        }
        for (int i519 = -88; i519 < -84; i519++) {
            data[518] = (byte) i519;
            int hash518 = sha1_32(data);
            if (hash518 == -522787216) {
                break;
            }
        }
        for (int i520 = -51; i520 < -28; i520++) {
            data[519] = (byte) i520;
            int hash519 = sha1_32(data);
            if (hash519 == -1355270627) {
                break;
            }
        }
        for (int i521 = 18; i521 < 39; i521++) {
            data[520] = (byte) i521;
            int hash520 = sha1_32(data);
            if (hash520 == 346366782) {
                break;
            }
        }
        // Only -65 is tried, so the byte at index 521 is always -65.
        for (int i522 = -65; i522 < -64; i522++) {
            data[521] = (byte) i522;
            int hash521 = sha1_32(data);
            if (hash521 == 604935369) {
                break;
            }
        }
        for (int i523 = -89; i523 < -72; i523++) {
            data[522] = (byte) i523;
            int hash522 = sha1_32(data);
            if (hash522 == -530964739) {
                break;
            }
        }
        for (int i524 = -108; i524 < -105; i524++) {
            data[523] = (byte) i524;
            int hash523 = sha1_32(data);
            if (hash523 == -345349687) {
                break;
            }
        }
        for (int i525 = 16; i525 < 25; i525++) {
            data[524] = (byte) i525;
            int hash524 = sha1_32(data);
            if (hash524 == 365297483) {
                break;
            }
        }
        for (int i526 = 95; i526 < 125; i526++) {
            data[525] = (byte) i526;
            int hash525 = sha1_32(data);
            if (hash525 == 1608602151) {
                break;
            }
        }
        for (int i527 = 73; i527 < 98; i527++) {
            data[526] = (byte) i527;
            int hash526 = sha1_32(data);
            if (hash526 == 1293831430) {
                break;
            }
        }
        for (int i528 = 69; i528 < 85; i528++) {
            data[527] = (byte) i528;
            int hash527 = sha1_32(data);
            if (hash527 == 1442985758) {
                break;
            }
        }
        for (int i529 = 75; i529 < 93; i529++) {
            data[528] = (byte) i529;
            int hash528 = sha1_32(data);
            if (hash528 == 75815292) {
                break;
            }
        }
        for (int i530 = -118; i530 < -109; i530++) {
            data[529] = (byte) i530;
            int hash529 = sha1_32(data);
            if (hash529 == 2121322909) {
                break;
            }
        }
        for (int i531 = 53; i531 < 70; i531++) {
            data[530] = (byte) i531;
            int hash530 = sha1_32(data);
            if (hash530 == 1662769812) {
                break;
            }
        }
        for (int i532 = 20; i532 < 37; i532++) {
            data[531] = (byte) i532;
            int hash531 = sha1_32(data);
            if (hash531 == 1247399600) {
                break;
            }
        }
        for (int i533 = 16; i533 < 33; i533++) {
            data[532] = (byte) i533;
            int hash532 = sha1_32(data);
            if (hash532 == -866097359) {
                break;
            }
        }
        for (int i534 = -34; i534 < -11; i534++) {
            data[533] = (byte) i534;
            int hash533 = sha1_32(data);
            if (hash533 == 1788218937) {
                break;
            }
        }
        for (int i535 = -111; i535 < -101; i535++) {
            data[534] = (byte) i535;
            int hash534 = sha1_32(data);
            if (hash534 == 1885369904) {
                break;
            }
        }
        for (int i536 = 13; i536 < 29; i536++) {
            data[535] = (byte) i536;
            int hash535 = sha1_32(data);
            if (hash535 == -1151175854) {
                break;
            }
        }
        for (int i537 = -128; i537 < -109; i537++) {
            data[536] = (byte) i537;
            int hash536 = sha1_32(data);
            if (hash536 == 137601106) {
                break;
            }
        }
        for (int i538 = -75; i538 < -54; i538++) {
            data[537] = (byte) i538;
            int hash537 = sha1_32(data);
            if (hash537 == 502487063) {
                break;
            }
        }
        for (int i539 = 48; i539 < 64; i539++) {
            data[538] = (byte) i539;
            int hash538 = sha1_32(data);
            if (hash538 == -785775666) {
                break;
            }
        }
        for (int i540 = 51; i540 < 62; i540++) {
            data[539] = (byte) i540;
            int hash539 = sha1_32(data);
            if (hash539 == -629993501) {
                break;
            }
        }
        for (int i541 = -39; i541 < -20; i541++) {
            data[540] = (byte) i541;
            int hash540 = sha1_32(data);
            if (hash540 == -1049994292) {
                break;
            }
        }
        for (int i542 = 107; i542 < 128; i542++) {
            data[541] = (byte) i542;
            int hash541 = sha1_32(data);
            if (hash541 == -1548248983) {
                break;
            }
        }
        for (int i543 = -6; i543 < 15; i543++) {
            data[542] = (byte) i543;
            int hash542 = sha1_32(data);
            if (hash542 == -2119045466) {
                break;
            }
        }
        for (int i544 = -51; i544 < -33; i544++) {
            data[543] = (byte) i544;
            int hash543 = sha1_32(data);
            if (hash543 == -1039448425) {
                break;
            }
        }
        for (int i545 = 88; i545 < 115; i545++) {
            data[544] = (byte) i545;
            int hash544 = sha1_32(data);
            if (hash544 == -766504362) {
                break;
            }
        }
        for (int i546 = -57; i546 < -44; i546++) {
            data[545] = (byte) i546;
            int hash545 = sha1_32(data);
            if (hash545 == 729724922) {
                break;
            }
        }
        for (int i547 = 103; i547 < 113; i547++) {
            data[546] = (byte) i547;
            int hash546 = sha1_32(data);
            if (hash546 == -508864661) {
                break;
            }
        }
        for (int i548 = 52; i548 < 67; i548++) {
            data[547] = (byte) i548;
            int hash547 = sha1_32(data);
            if (hash547 == -859310684) {
                break;
            }
        }
        for (int i549 = -46; i549 < -24; i549++) {
            data[548] = (byte) i549;
            int hash548 = sha1_32(data);
            if (hash548 == -1043622011) {
                break;
            }
        }
        for (int i550 = 48; i550 < 62; i550++) {
            data[549] = (byte) i550;
            int hash549 = sha1_32(data);
            if (hash549 == -787434890) {
                break;
            }
        }
        for (int i551 = 100; i551 < 125; i551++) {
            data[550] = (byte) i551;
            int hash550 = sha1_32(data);
            if (hash550 == -1056084418) {
                break;
            }
        }
        for (int i552 = 113; i552 < 124; i552++) {
            data[551] = (byte) i552;
            int hash551 = sha1_32(data);
            if (hash551 == -1389014144) {
                break;
            }
        }
        for (int i553 = 56; i553 < 70; i553++) {
            data[552] = (byte) i553;
            int hash552 = sha1_32(data);
            if (hash552 == -563664380) {
                break;
            }
        }
        for (int i554 = -49; i554 < -44; i554++) {
            data[553] = (byte) i554;
            int hash553 = sha1_32(data);
            if (hash553 == 881785859) {
                break;
            }
        }
        for (int i555 = -7; i555 < 3; i555++) {
            data[554] = (byte) i555;
            int hash554 = sha1_32(data);
            if (hash554 == 1297245235) {
                break;
            }
        }
        for (int i556 = 49; i556 < 66; i556++) {
            data[555] = (byte) i556;
            int hash555 = sha1_32(data);
            if (hash555 == 1576976261) {
                break;
            }
        }
        for (int i557 = -42; i557 < -24; i557++) {
            data[556] = (byte) i557;
            int hash556 = sha1_32(data);
            if (hash556 == -1541873232) {
                break;
            }
        }
        for (int i558 = -54; i558 < -44; i558++) {
            data[557] = (byte) i558;
            int hash557 = sha1_32(data);
            if (hash557 == 976430728) {
                break;
            }
        }
        for (int i559 = -119; i559 < -106; i559++) {
            data[558] = (byte) i559;
            int hash558 = sha1_32(data);
            if (hash558 == 75193208) {
                break;
            }
        }
        for (int i560 = 48; i560 < 71; i560++) {
            data[559] = (byte) i560;
            int hash559 = sha1_32(data);
            if (hash559 == -406472011) {
                break;
            }
        }
        for (int i561 = -17; i561 < -2; i561++) {
            data[560] = (byte) i561;
            int hash560 = sha1_32(data);
            if (hash560 == 1932671037) {
                break;
            }
        }
        for (int i562 = 67; i562 < 88; i562++) {
            data[561] = (byte) i562;
            int hash561 = sha1_32(data);
            if (hash561 == 870711380) {
                break;
            }
        }
        for (int i563 = -27; i563 < -16; i563++) {
            data[562] = (byte) i563;
            int hash562 = sha1_32(data);
            if (hash562 == -922092198) {
                break;
            }
        }
        for (int i564 = -83; i564 < -64; i564++) {
            data[563] = (byte) i564;
            int hash563 = sha1_32(data);
            if (hash563 == 2901927) {
                break;
            }
        }
        for (int i565 = -7; i565 < 12; i565++) {
            data[564] = (byte) i565;
            int hash564 = sha1_32(data);
            if (hash564 == -881967310) {
                break;
            }
        }
        for (int i566 = 23; i566 < 35; i566++) {
            data[565] = (byte) i566;
            int hash565 = sha1_32(data);
            if (hash565 == 1165984083) {
                break;
            }
        }
        for (int i567 = -104; i567 < -89; i567++) {
            data[566] = (byte) i567;
            int hash566 = sha1_32(data);
            if (hash566 == 151716937) {
                break;
            }
        }
        for (int i568 = -83; i568 < -66; i568++) {
            data[567] = (byte) i568;
            int hash567 = sha1_32(data);
            if (hash567 == 994770585) {
                break;
            }
        }
        for (int i569 = -113; i569 < -86; i569++) {
            data[568] = (byte) i569;
            int hash568 = sha1_32(data);
            if (hash568 == -1470731245) {
                break;
            }
        }
        for (int i570 = 30; i570 < 48; i570++) {
            data[569] = (byte) i570;
            int hash569 = sha1_32(data);
            if (hash569 == 769923734) {
                break;
            }
        }
        for (int i571 = -62; i571 < -49; i571++) {
            data[570] = (byte) i571;
            int hash570 = sha1_32(data);
            if (hash570 == 1664436689) {
                break;
            }
        }
        for (int i572 = -36; i572 < -23; i572++) {
            data[571] = (byte) i572;
            int hash571 = sha1_32(data);
            if (hash571 == 1397345406) {
                break;
            }
        }
        for (int i573 = 54; i573 < 74; i573++) {
            data[572] = (byte) i573;
            int hash572 = sha1_32(data);
            if (hash572 == -955331946) {
                break;
            }
        }
        for (int i574 = 117; i574 < 128; i574++) {
            data[573] = (byte) i574;
            int hash573 = sha1_32(data);
            if (hash573 == 2066391430) {
                break;
            }
        }
        for (int i575 = 70; i575 < 88; i575++) {
            data[574] = (byte) i575;
            int hash574 = sha1_32(data);
            if (hash574 == 798871494) {
                break;
            }
        }
        for (int i576 = -38; i576 < -23; i576++) {
            data[575] = (byte) i576;
            int hash575 = sha1_32(data);
            if (hash575 == 514374946) {
                break;
            }
        }
        for (int i577 = -87; i577 < -58; i577++) {
            data[576] = (byte) i577;
            int hash576 = sha1_32(data);
            if (hash576 == -1545460904) {
                break;
            }
        }
        for (int i578 = -15; i578 < 13; i578++) {
            data[577] = (byte) i578;
            int hash577 = sha1_32(data);
            if (hash577 == -1449589700) {
                break;
            }
        }
        for (int i579 = -16; i579 < 8; i579++) {
            data[578] = (byte) i579;
            int hash578 = sha1_32(data);
            if (hash578 == -764678700) {
                break;
            }
        }
        for (int i580 = -64; i580 < -54; i580++) {
            data[579] = (byte) i580;
            int hash579 = sha1_32(data);
            if (hash579 == -302729159) {
                break;
            }
        }
        for (int i581 = -94; i581 < -89; i581++) {
            data[580] = (byte) i581;
            int hash580 = sha1_32(data);
            if (hash580 == 1152077920) {
                break;
            }
        }
        for (int i582 = -31; i582 < -13; i582++) {
            data[581] = (byte) i582;
            int hash581 = sha1_32(data);
            if (hash581 == -499527824) {
                break;
            }
        }
        for (int i583 = -119; i583 < -105; i583++) {
            data[582] = (byte) i583;
            int hash582 = sha1_32(data);
            if (hash582 == -2093741441) {
                break;
            }
        }
        for (int i584 = -128; i584 < -116; i584++) {
            data[583] = (byte) i584;
            int hash583 = sha1_32(data);
            if (hash583 == -920438095) {
                break;
            }
        }
        for (int i585 = -19; i585 < 3; i585++) {
            data[584] = (byte) i585;
            int hash584 = sha1_32(data);
            if (hash584 == 1301637703) {
                break;
            }
        }
        for (int i586 = -100; i586 < -75; i586++) {
            data[585] = (byte) i586;
            int hash585 = sha1_32(data);
            if (hash585 == 573957232) {
                break;
            }
        }
        for (int i587 = -128; i587 < -124; i587++) {
            data[586] = (byte) i587;
            int hash586 = sha1_32(data);
            if (hash586 == -1276434329) {
                break;
            }
        }
        for (int i588 = 89; i588 < 94; i588++) {
            data[587] = (byte) i588;
            int hash587 = sha1_32(data);
            if (hash587 == 532675676) {
                break;
            }
        }
        for (int i589 = -48; i589 < -32; i589++) {
            data[588] = (byte) i589;
            int hash588 = sha1_32(data);
            if (hash588 == -305369642) {
                break;
            }
        }
        for (int i590 = -17; i590 < 4; i590++) {
            data[589] = (byte) i590;
            int hash589 = sha1_32(data);
            if (hash589 == 2102906809) {
                break;
            }
        }
        for (int i591 = -18; i591 < 5; i591++) {
            data[590] = (byte) i591;
            int hash590 = sha1_32(data);
            if (hash590 == -1076004690) {
                break;
            }
        }
        for (int i592 = 71; i592 < 90; i592++) {
            data[591] = (byte) i592;
            int hash591 = sha1_32(data);
            if (hash591 == -2112149310) {
                break;
            }
        }
        for (int i593 = -44; i593 < -27; i593++) {
            data[592] = (byte) i593;
            int hash592 = sha1_32(data);
            if (hash592 == -162393077) {
                break;
            }
        }
        for (int i594 = -113; i594 < -93; i594++) {
            data[593] = (byte) i594;
            int hash593 = sha1_32(data);
            if (hash593 == 965901384) {
                break;
            }
        }
        for (int i595 = 81; i595 < 104; i595++) {
            data[594] = (byte) i595;
            int hash594 = sha1_32(data);
            if (hash594 == -2044914292) {
                break;
            }
        }
        for (int i596 = 50; i596 < 53; i596++) {
            data[595] = (byte) i596;
            int hash595 = sha1_32(data);
            if (hash595 == 13196930) {
                break;
            }
        }
        for (int i597 = 3; i597 < 15; i597++) {
            data[596] = (byte) i597;
            int hash596 = sha1_32(data);
            if (hash596 == -1100550977) {
                break;
            }
        }
        for (int i598 = -73; i598 < -54; i598++) {
            data[597] = (byte) i598;
            int hash597 = sha1_32(data);
            if (hash597 == 600361058) {
                break;
            }
        }
        for (int i599 = 81; i599 < 90; i599++) {
            data[598] = (byte) i599;
            int hash598 = sha1_32(data);
            if (hash598 == 570092680) {
                break;
            }
        }
        for (int i600 = -21; i600 < 2; i600++) {
            data[599] = (byte) i600;
            int hash599 = sha1_32(data);
            if (hash599 == -1719976134) {
                break;
            }
        }
        for (int i601 = 17; i601 < 28; i601++) {
            data[600] = (byte) i601;
            int hash600 = sha1_32(data);
            if (hash600 == 691587550) {
                break;
            }
        }
        for (int i602 = 68; i602 < 86; i602++) {
            data[601] = (byte) i602;
            int hash601 = sha1_32(data);
            if (hash601 == -362147646) {
                break;
            }
        }
        for (int i603 = 26; i603 < 32; i603++) {
            data[602] = (byte) i603;
            int hash602 = sha1_32(data);
            if (hash602 == 1700323440) {
                break;
            }
        }
        for (int i604 = -19; i604 < -10; i604++) {
            data[603] = (byte) i604;
            int hash603 = sha1_32(data);
            if (hash603 == 1808655599) {
                break;
            }
        }
        for (int i605 = -25; i605 < -10; i605++) {
            data[604] = (byte) i605;
            int hash604 = sha1_32(data);
            if (hash604 == -1407040347) {
                break;
            }
        }
        for (int i606 = 100; i606 < 106; i606++) {
            data[605] = (byte) i606;
            int hash605 = sha1_32(data);
            if (hash605 == 945899254) {
                break;
            }
        }
        for (int i607 = -128; i607 < -118; i607++) {
            data[606] = (byte) i607;
            int hash606 = sha1_32(data);
            if (hash606 == 1000194590) {
                break;
            }
        }
        for (int i608 = -31; i608 < -13; i608++) {
            data[607] = (byte) i608;
            int hash607 = sha1_32(data);
            if (hash607 == -1801680859) {
                break;
            }
        }
        for (int i609 = -80; i609 < -62; i609++) {
            data[608] = (byte) i609;
            int hash608 = sha1_32(data);
            if (hash608 == 628399264) {
                break;
            }
        }
        for (int i610 = -23; i610 < -3; i610++) {
            data[609] = (byte) i610;
            int hash609 = sha1_32(data);
            if (hash609 == -379741603) {
                break;
            }
        }
        for (int i611 = -97; i611 < -72; i611++) {
            data[610] = (byte) i611;
            int hash610 = sha1_32(data);
            if (hash610 == -1289289429) {
                break;
            }
        }
        for (int i612 = 40; i612 < 60; i612++) {
            data[611] = (byte) i612;
            int hash611 = sha1_32(data);
            if (hash611 == -902101690) {
                break;
            }
        }
        for (int i613 = 51; i613 < 61; i613++) {
            data[612] = (byte) i613;
            int hash612 = sha1_32(data);
            if (hash612 == 172292827) {
                break;
            }
        }
        for (int i614 = 115; i614 < 128; i614++) {
            data[613] = (byte) i614;
            int hash613 = sha1_32(data);
            if (hash613 == -1393407064) {
                break;
            }
        }
        for (int i615 = -84; i615 < -65; i615++) {
            data[614] = (byte) i615;
            int hash614 = sha1_32(data);
            if (hash614 == 1707594243) {
                break;
            }
        }
        for (int i616 = -29; i616 < -15; i616++) {
            data[615] = (byte) i616;
            int hash615 = sha1_32(data);
            if (hash615 == 1570569714) {
                break;
            }
        }
        for (int i617 = -84; i617 < -64; i617++) {
            data[616] = (byte) i617;
            int hash616 = sha1_32(data);
            if (hash616 == 49643830) {
                break;
            }
        }
        for (int i618 = 50; i618 < 64; i618++) {
            data[617] = (byte) i618;
            int hash617 = sha1_32(data);
            if (hash617 == -1921941054) {
                break;
            }
        }
        for (int i619 = -23; i619 < 6; i619++) {
            data[618] = (byte) i619;
            int hash618 = sha1_32(data);
            if (hash618 == -466211996) {
                break;
            }
        }
        for (int i620 = -8; i620 < 11; i620++) {
            data[619] = (byte) i620;
            int hash619 = sha1_32(data);
            if (hash619 == -539619200) {
                break;
            }
        }
        for (int i621 = -127; i621 < -106; i621++) {
            data[620] = (byte) i621;
            int hash620 = sha1_32(data);
            if (hash620 == -161687621) {
                break;
            }
        }
        for (int i622 = 82; i622 < 112; i622++) {
            data[621] = (byte) i622;
            int hash621 = sha1_32(data);
            if (hash621 == 696567038) {
                break;
            }
        }
        for (int i623 = -94; i623 < -88; i623++) {
            data[622] = (byte) i623;
            int hash622 = sha1_32(data);
            if (hash622 == -218336246) {
                break;
            }
        }
        for (int i624 = 63; i624 < 80; i624++) {
            data[623] = (byte) i624;
            int hash623 = sha1_32(data);
            if (hash623 == -2083805481) {
                break;
            }
        }
        for (int i625 = 71; i625 < 87; i625++) {
            data[624] = (byte) i625;
            int hash624 = sha1_32(data);
            if (hash624 == -1219579215) {
                break;
            }
        }
        for (int i626 = 77; i626 < 105; i626++) {
            data[625] = (byte) i626;
            int hash625 = sha1_32(data);
            if (hash625 == 1508822983) {
                break;
            }
        }
        for (int i627 = -112; i627 < -96; i627++) {
            data[626] = (byte) i627;
            int hash626 = sha1_32(data);
            if (hash626 == -1783512379) {
                break;
            }
        }
        for (int i628 = -62; i628 < -56; i628++) {
            data[627] = (byte) i628;
            int hash627 = sha1_32(data);
            if (hash627 == 234225899) {
                break;
            }
        }
        for (int i629 = -41; i629 < -20; i629++) {
            data[628] = (byte) i629;
            int hash628 = sha1_32(data);
            if (hash628 == -2023032107) {
                break;
            }
        }
        for (int i630 = 39; i630 < 61; i630++) {
            data[629] = (byte) i630;
            int hash629 = sha1_32(data);
            if (hash629 == -1273676714) {
                break;
            }
        }
        for (int i631 = 18; i631 < 35; i631++) {
            data[630] = (byte) i631;
            int hash630 = sha1_32(data);
            if (hash630 == -122044968) {
                break;
            }
        }
        for (int i632 = 51; i632 < 66; i632++) {
            data[631] = (byte) i632;
            int hash631 = sha1_32(data);
            if (hash631 == -274629555) {
                break;
            }
        }
        for (int i633 = 48; i633 < 68; i633++) {
            data[632] = (byte) i633;
            int hash632 = sha1_32(data);
            if (hash632 == 485775755) {
                break;
            }
        }
        for (int i634 = -72; i634 < -60; i634++) {
            data[633] = (byte) i634;
            int hash633 = sha1_32(data);
            if (hash633 == -542436459) {
                break;
            }
        }
        for (int i635 = 19; i635 < 27; i635++) {
            data[634] = (byte) i635;
            int hash634 = sha1_32(data);
            if (hash634 == 183394572) {
                break;
            }
        }
        for (int i636 = -123; i636 < -94; i636++) {
            data[635] = (byte) i636;
            int hash635 = sha1_32(data);
            if (hash635 == 1587652434) {
                break;
            }
        }
        for (int i637 = -93; i637 < -76; i637++) {
            data[636] = (byte) i637;
            int hash636 = sha1_32(data);
            if (hash636 == -1437423740) {
                break;
            }
        }
        for (int i638 = 32; i638 < 57; i638++) {
            data[637] = (byte) i638;
            int hash637 = sha1_32(data);
            if (hash637 == -1321332854) {
                break;
            }
        }
        for (int i639 = 40; i639 < 58; i639++) {
            data[638] = (byte) i639;
            int hash638 = sha1_32(data);
            if (hash638 == 48028753) {
                break;
            }
        }
        for (int i640 = -26; i640 < -4; i640++) {
            data[639] = (byte) i640;
            int hash639 = sha1_32(data);
            if (hash639 == 596665144) {
                break;
            }
        }
        for (int i641 = -73; i641 < -48; i641++) {
            data[640] = (byte) i641;
            int hash640 = sha1_32(data);
            if (hash640 == 1792113691) {
                break;
            }
        }
        for (int i642 = -104; i642 < -100; i642++) {
            data[641] = (byte) i642;
            int hash641 = sha1_32(data);
            if (hash641 == -1670008553) {
                break;
            }
        }
        for (int i643 = 44; i643 < 57; i643++) {
            data[642] = (byte) i643;
            int hash642 = sha1_32(data);
            if (hash642 == -1497957509) {
                break;
            }
        }
        for (int i644 = -8; i644 < 7; i644++) {
            data[643] = (byte) i644;
            int hash643 = sha1_32(data);
            if (hash643 == 1580250744) {
                break;
            }
        }
        for (int i645 = -105; i645 < -75; i645++) {
            data[644] = (byte) i645;
            int hash644 = sha1_32(data);
            if (hash644 == -1134792709) {
                break;
            }
        }
        for (int i646 = 119; i646 < 128; i646++) {
            data[645] = (byte) i646;
            int hash645 = sha1_32(data);
            if (hash645 == -1752855284) {
                break;
            }
        }
        for (int i647 = -113; i647 < -96; i647++) {
            data[646] = (byte) i647;
            int hash646 = sha1_32(data);
            if (hash646 == 889284190) {
                break;
            }
        }
        for (int i648 = 102; i648 < 119; i648++) {
            data[647] = (byte) i648;
            int hash647 = sha1_32(data);
            if (hash647 == -2139080280) {
                break;
            }
        }
        for (int i649 = 75; i649 < 81; i649++) {
            data[648] = (byte) i649;
            int hash648 = sha1_32(data);
            if (hash648 == -1759897218) {
                break;
            }
        }
        for (int i650 = 42; i650 < 57; i650++) {
            data[649] = (byte) i650;
            int hash649 = sha1_32(data);
            if (hash649 == 395733441) {
                break;
            }
        }
        for (int i651 = 37; i651 < 47; i651++) {
            data[650] = (byte) i651;
            int hash650 = sha1_32(data);
            if (hash650 == 478613938) {
                break;
            }
        }
        for (int i652 = -7; i652 < 16; i652++) {
            data[651] = (byte) i652;
            int hash651 = sha1_32(data);
            if (hash651 == -76533245) {
                break;
            }
        }
        for (int i653 = 31; i653 < 49; i653++) {
            data[652] = (byte) i653;
            int hash652 = sha1_32(data);
            if (hash652 == -1052270550) {
                break;
            }
        }
        for (int i654 = 64; i654 < 78; i654++) {
            data[653] = (byte) i654;
            int hash653 = sha1_32(data);
            if (hash653 == 1640839204) {
                break;
            }
        }
        for (int i655 = 73; i655 < 88; i655++) {
            data[654] = (byte) i655;
            int hash654 = sha1_32(data);
            if (hash654 == 1022013097) {
                break;
            }
        }
        for (int i656 = -43; i656 < -23; i656++) {
            data[655] = (byte) i656;
            int hash655 = sha1_32(data);
            if (hash655 == -420796492) {
                break;
            }
        }
        for (int i657 = -79; i657 < -66; i657++) {
            data[656] = (byte) i657;
            int hash656 = sha1_32(data);
            if (hash656 == -894074433) {
                break;
            }
        }
        for (int i658 = -32; i658 < -11; i658++) {
            data[657] = (byte) i658;
            int hash657 = sha1_32(data);
            if (hash657 == -1022437123) {
                break;
            }
        }
        for (int i659 = -56; i659 < -40; i659++) {
            data[658] = (byte) i659;
            int hash658 = sha1_32(data);
            if (hash658 == 802552982) {
                break;
            }
        }
        for (int i660 = 2; i660 < 22; i660++) {
            data[659] = (byte) i660;
            int hash659 = sha1_32(data);
            if (hash659 == -97950722) {
                break;
            }
        }
        for (int i661 = -38; i661 < -14; i661++) {
            data[660] = (byte) i661;
            int hash660 = sha1_32(data);
            if (hash660 == -369444989) {
                break;
            }
        }
        for (int i662 = -14; i662 < 6; i662++) {
            data[661] = (byte) i662;
            int hash661 = sha1_32(data);
            if (hash661 == 1851700994) {
                break;
            }
        }
        for (int i663 = 31; i663 < 49; i663++) {
            data[662] = (byte) i663;
            int hash662 = sha1_32(data);
            if (hash662 == 819040520) {
                break;
            }
        }
        for (int i664 = -128; i664 < -113; i664++) {
            data[663] = (byte) i664;
            int hash663 = sha1_32(data);
            if (hash663 == 1687057619) {
                break;
            }
        }
        for (int i665 = -85; i665 < -76; i665++) {
            data[664] = (byte) i665;
            int hash664 = sha1_32(data);
            if (hash664 == -1541055896) {
                break;
            }
        }
        for (int i666 = -51; i666 < -31; i666++) {
            data[665] = (byte) i666;
            int hash665 = sha1_32(data);
            if (hash665 == 761197329) {
                break;
            }
        }
        for (int i667 = -113; i667 < -94; i667++) {
            data[666] = (byte) i667;
            int hash666 = sha1_32(data);
            if (hash666 == -668098260) {
                break;
            }
        }
        // Only -128 is tried, so the byte at index 667 is always -128.
        for (int i668 = -128; i668 < -127; i668++) {
            data[667] = (byte) i668;
            int hash667 = sha1_32(data);
            if (hash667 == -1977176837) {
                break;
            }
        }
        for (int i669 = 35; i669 < 50; i669++) {
            data[668] = (byte) i669;
            int hash668 = sha1_32(data);
            if (hash668 == -575431730) {
                break;
            }
        }
        for (int i670 = -75; i670 < -57; i670++) {
            data[669] = (byte) i670;
            int hash669 = sha1_32(data);
            if (hash669 == 602747979) {
                break;
            }
        }
        for (int i671 = -101; i671 < -71; i671++) {
            data[670] = (byte) i671;
            int hash670 = sha1_32(data);
            if (hash670 == 763580279) {
                break;
            }
        }
        for (int i672 = 5; i672 < 23; i672++) {
            data[671] = (byte) i672;
            int hash671 = sha1_32(data);
            if (hash671 == -371799637) {
                break;
            }
        }
        for (int i673 = -123; i673 < -107; i673++) {
            data[672] = (byte) i673;
            int hash672 = sha1_32(data);
            if (hash672 == -78789773) {
                break;
            }
        }
        for (int i674 = -39; i674 < -29; i674++) {
            data[673] = (byte) i674;
            int hash673 = sha1_32(data);
            if (hash673 == 1059233904) {
                break;
            }
        }
        for (int i675 = 91; i675 < 116; i675++) {
            data[674] = (byte) i675;
            int hash674 = sha1_32(data);
            if (hash674 == -1934412878) {
                break;
            }
        }
        for (int i676 = -81; i676 < -72; i676++) {
            data[675] = (byte) i676;
            int hash675 = sha1_32(data);
            if (hash675 == -671960561) {
                break;
            }
        }
        for (int i677 = -10; i677 < 12; i677++) {
            data[676] = (byte) i677;
            int hash676 = sha1_32(data);
            if (hash676 == 1444281851) {
                break;
            }
        }
        for (int i678 = -83; i678 < -58; i678++) {
            data[677] = (byte) i678;
            int hash677 = sha1_32(data);
            if (hash677 == 598695225) {
                break;
            }
        }
        for (int i679 = 55; i679 < 62; i679++) {
            data[678] = (byte) i679;
            int hash678 = sha1_32(data);
            if (hash678 == 142455371) {
                break;
            }
        }
        for (int i680 = -90; i680 < -71; i680++) {
            data[679] = (byte) i680;
            int hash679 = sha1_32(data);
            if (hash679 == 55871145) {
                break;
            }
        }
        for (int i681 = 1; i681 < 15; i681++) {
            data[680] = (byte) i681;
            int hash680 = sha1_32(data);
            if (hash680 == -1085063284) {
                break;
            }
        }
        for (int i682 = 41; i682 < 51; i682++) {
            data[681] = (byte) i682;
            int hash681 = sha1_32(data);
            if (hash681 == 1130448896) {
                break;
            }
        }
        for (int i683 = -37; i683 < -32; i683++) {
            data[682] = (byte) i683;
            int hash682 = sha1_32(data);
            if (hash682 == 1660542498) {
                break;
            }
        }
        // Only 127 is tried, so the byte at index 683 is always 127.
        for (int i684 = 127; i684 < 128; i684++) {
            data[683] = (byte) i684;
            int hash683 = sha1_32(data);
            if (hash683 == 996408488) {
                break;
            }
        }
        for (int i685 = 21; i685 < 44; i685++) {
            data[684] = (byte) i685;
            int hash684 = sha1_32(data);
            if (hash684 == -344756377) {
                break;
            }
        }
        for (int i686 = -106; i686 < -81; i686++) {
            data[685] = (byte) i686;
            int hash685 = sha1_32(data);
            if (hash685 == 1010993558) {
                break;
            }
        }
        for (int i687 = 85; i687 < 104; i687++) {
            data[686] = (byte) i687;
            int hash686 = sha1_32(data);
            if (hash686 == 525157601) {
                break;
            }
        }
        for (int i688 = -100; i688 < -76; i688++) {
            data[687] = (byte) i688;
            int hash687 = sha1_32(data);
            if (hash687 == -574074939) {
                break;
            }
        }
        for (int i689 = -65; i689 < -44; i689++) {
            data[688] = (byte) i689;
            int hash688 = sha1_32(data);
            if (hash688 == 1769026901) {
                break;
            }
        }
        for (int i690 = 61; i690 < 76; i690++) {
            data[689] = (byte) i690;
            int hash689 = sha1_32(data);
            if (hash689 == -70181768) {
                break;
            }
        }
        for (int i691 = 31; i691 < 47; i691++) {
            data[690] = (byte) i691;
            int hash690 = sha1_32(data);
            if (hash690 == -897796243) {
                break;
            }
        }
        for (int i692 = -33; i692 < -17; i692++) {
            data[691] = (byte) i692;
            int hash691 = sha1_32(data);
            if (hash691 == -990241317) {
                break;
            }
        }
        for (int i693 = 110; i693 < 117; i693++) {
            data[692] = (byte) i693;
            int hash692 = sha1_32(data);
            if (hash692 == 609729730) {
                break;
            }
        }
        for (int i694 = -64; i694 < -53; i694++) {
            data[693] = (byte) i694;
            int hash693 = sha1_32(data);
            if (hash693 == -1848866230) {
                break;
            }
        }
        for (int i695 = 54; i695 < 82; i695++) {
            data[694] = (byte) i695;
            int hash694 = sha1_32(data);
            if (hash694 == -1674449021) {
                break;
            }
        }
        for (int i696 = 101; i696 < 115; i696++) {
            data[695] = (byte) i696;
            int hash695 = sha1_32(data);
            if (hash695 == -1032673027) {
                break;
            }
        }
        for (int i697 = 37; i697 < 64; i697++) {
            data[696] = (byte) i697;
            int hash696 = sha1_32(data);
            if (hash696 == -1211616933) {
                break;
            }
        }
        for (int i698 = 63; i698 < 69; i698++) {
            data[697] = (byte) i698;
            int hash697 = sha1_32(data);
            if (hash697 == -659539017) {
                break;
            }
        }
        for (int i699 = -128; i699 < -114; i699++) {
            data[698] = (byte) i699;
            int hash698 = sha1_32(data);
            if (hash698 == 768871879) {
                break;
            }
        }
        for (int i700 = -66; i700 < -45; i700++) {
            data[699] = (byte) i700;
            int hash699 = sha1_32(data);
            if (hash699 == -411401043) {
                break;
            }
        }
        for (int i701 = 3; i701 < 22; i701++) {
            data[700] = (byte) i701;
            int hash700 = sha1_32(data);
            if (hash700 == -1311387361) {
                break;
            }
        }
        for (int i702 = 78; i702 < 95; i702++) {
            data[701] = (byte) i702;
            int hash701 = sha1_32(data);
            if (hash701 == 2033835587) {
                break;
            }
        }
        for (int i703 = -33; i703 < -15; i703++) {
            data[702] = (byte) i703;
            int hash702 = sha1_32(data);
            if (hash702 == -1901272985) {
                break;
            }
        }
        for (int i704 = -21; i704 < -11; i704++) {
            data[703] = (byte) i704;
            int hash703 = sha1_32(data);
            if (hash703 == 1674062051) {
                break;
            }
        }
        for (int i705 = -128; i705 < -119; i705++) {
            data[704] = (byte) i705;
            int hash704 = sha1_32(data);
            if (hash704 == -132949880) {
                break;
            }
        }
        for (int i706 = -110; i706 < -98; i706++) {
            data[705] = (byte) i706;
            int hash705 = sha1_32(data);
            if (hash705 == 2139235669) {
                break;
            }
        }
        for (int i707 = -128; i707 < -113; i707++) {
            data[706] = (byte) i707;
            int hash706 = sha1_32(data);
            if (hash706 == 2064782282) {
                break;
            }
        }
        for (int i708 = -43; i708 < -34; i708++) {
            data[707] = (byte) i708;
            int hash707 = sha1_32(data);
            if (hash707 == -1575574472) {
                break;
            }
        }
        for (int i709 = 2; i709 < 10; i709++) {
            data[708] = (byte) i709;
            int hash708 = sha1_32(data);
            if (hash708 == 1932455037) {
                break;
            }
        }
        for (int i710 = -20; i710 < -3; i710++) {
            data[709] = (byte) i710;
            int hash709 = sha1_32(data);
            if (hash709 == -1237506086) {
                break;
            }
        }
        for (int i711 = -48; i711 < -39; i711++) {
            data[710] = (byte) i711;
            int hash710 = sha1_32(data);
            if (hash710 == -1928094999) {
                break;
            }
        }
        for (int i712 = -54; i712 < -37; i712++) {
            data[711] = (byte) i712;
            int hash711 = sha1_32(data);
            if (hash711 == 1094478276) {
                break;
            }
        }
        for (int i713 = 77; i713 < 93; i713++) {
            data[712] = (byte) i713;
            int hash712 = sha1_32(data);
            if (hash712 == -1812731513) {
                break;
            }
        }
        for (int i714 = 89; i714 < 116; i714++) {
            data[713] = (byte) i714;
            int hash713 = sha1_32(data);
            if (hash713 == 1601700213) {
                break;
            }
        }
        for (int i715 = -41; i715 < -25; i715++) {
            data[714] = (byte) i715;
            int hash714 = sha1_32(data);
            if (hash714 == 2074991337) {
                break;
            }
        }
        for (int i716 = 0; i716 < 10; i716++) {
            data[715] = (byte) i716;
            int hash715 = sha1_32(data);
            if (hash715 == -1113860656) {
                break;
            }
        }
        for (int i717 = 108; i717 < 125; i717++) {
            data[716] = (byte) i717;
            int hash716 = sha1_32(data);
            if (hash716 == 209810049) {
                break;
            }
        }
        for (int i718 = -31; i718 < -21; i718++) {
            data[717] = (byte) i718;
            int hash717 = sha1_32(data);
            if (hash717 == -694642504) {
                break;
            }
        }
        for (int i719 = 115; i719 < 128; i719++) {
            data[718] = (byte) i719;
            int hash718 = sha1_32(data);
            if (hash718 == -545544426) {
                break;
            }
        }
        for (int i720 = -32; i720 < -28; i720++) {
            data[719] = (byte) i720;
            int hash719 = sha1_32(data);
            if (hash719 == 818203340) {
                break;
            }
        }
        for (int i721 = -89; i721 < -84; i721++) {
            data[720] = (byte) i721;
            int hash720 = sha1_32(data);
            if (hash720 == 702591332) {
                break;
            }
        }
        for (int i722 = -3; i722 < 10; i722++) {
            data[721] = (byte) i722;
            int hash721 = sha1_32(data);
            if (hash721 == 55065791) {
                break;
            }
        }
        for (int i723 = -128; i723 < -122; i723++) {
            data[722] = (byte) i723;
            int hash722 = sha1_32(data);
            if (hash722 == -256447100) {
                break;
            }
        }
        for (int i724 = 61; i724 < 74; i724++) {
            data[723] = (byte) i724;
            int hash723 = sha1_32(data);
            if (hash723 == -1005142252) {
                break;
            }
        }
        for (int i725 = -124; i725 < -116; i725++) {
            data[724] = (byte) i725;
            int hash724 = sha1_32(data);
            if (hash724 == 1671400295) {
                break;
            }
        }
        for (int i726 = -34; i726 < -11; i726++) {
            data[725] = (byte) i726;
            int hash725 = sha1_32(data);
            if (hash725 == 73463522) {
                break;
            }
        }
        for (int i727 = -5; i727 < 4; i727++) {
            data[726] = (byte) i727;
            int hash726 = sha1_32(data);
            if (hash726 == -561211441) {
                break;
            }
        }
        for (int i728 = -52; i728 < -32; i728++) {
            data[727] = (byte) i728;
            int hash727 = sha1_32(data);
            if (hash727 == 1035718465) {
                break;
            }
        }
        for (int i729 = -74; i729 < -60; i729++) {
            data[728] = (byte) i729;
            int hash728 = sha1_32(data);
            if (hash728 == -1092118349) {
                break;
            }
        }
        for (int i730 = 1; i730 < 24; i730++) {
            data[729] = (byte) i730;
            int hash729 = sha1_32(data);
            if (hash729 == -1519704325) {
                break;
            }
        }
        for (int i731 = 34; i731 < 50; i731++) {
            data[730] = (byte) i731;
            int hash730 = sha1_32(data);
            if (hash730 == -1663785582) {
                break;
            }
        }
        for (int i732 = 96; i732 < 101; i732++) {
            data[731] = (byte) i732;
            int hash731 = sha1_32(data);
            if (hash731 == 1325557467) {
                break;
            }
        }
        for (int i733 = -20; i733 < -8; i733++) {
            data[732] = (byte) i733;
            int hash732 = sha1_32(data);
            if (hash732 == -1803394217) {
                break;
            }
        }
        for (int i734 = -106; i734 < -92; i734++) {
            data[733] = (byte) i734;
            int hash733 = sha1_32(data);
            if (hash733 == -909504925) {
                break;
            }
        }
        for (int i735 = 70; i735 < 76; i735++) {
            data[734] = (byte) i735;
            int hash734 = sha1_32(data);
            if (hash734 == 570488105) {
                break;
            }
        }
        for (int i736 = -84; i736 < -69; i736++) {
            data[735] = (byte) i736;
            int hash735 = sha1_32(data);
            if (hash735 == 1848006043) {
                break;
            }
        }
        for (int i737 = 90; i737 < 118; i737++) {
            data[736] = (byte) i737;
            int hash736 = sha1_32(data);
            if (hash736 == 730096438) {
                break;
            }
        }
        for (int i738 = -22; i738 < 1; i738++) {
            data[737] = (byte) i738;
            int hash737 = sha1_32(data);
            if (hash737 == 1827600321) {
                break;
            }
        }
        for (int i739 = 109; i739 < 128; i739++) {
            data[738] = (byte) i739;
            int hash738 = sha1_32(data);
            if (hash738 == 1512870741) {
                break;
            }
        }
        for (int i740 = -87; i740 < -83; i740++) {
            data[739] = (byte) i740;
            int hash739 = sha1_32(data);
            if (hash739 == 1810298537) {
                break;
            }
        }
        for (int i741 = 11; i741 < 17; i741++) {
            data[740] = (byte) i741;
            int hash740 = sha1_32(data);
            if (hash740 == -1706931491) {
                break;
            }
        }
        for (int i742 = -95; i742 < -66; i742++) {
            data[741] = (byte) i742;
            int hash741 = sha1_32(data);
            if (hash741 == -1584331319) {
                break;
            }
        }
        for (int i743 = -127; i743 < -121; i743++) {
            data[742] = (byte) i743;
            int hash742 = sha1_32(data);
            if (hash742 == 1928410789) {
                break;
            }
        }
        for (int i744 = 122; i744 < 128; i744++) {
            data[743] = (byte) i744;
            int hash743 = sha1_32(data);
            if (hash743 == 301238815) {
                break;
            }
        }
        for (int i745 = -96; i745 < -76; i745++) {
            data[744] = (byte) i745;
            int hash744 = sha1_32(data);
            if (hash744 == -1722884699) {
                break;
            }
        }
        for (int i746 = -35; i746 < -19; i746++) {
            data[745] = (byte) i746;
            int hash745 = sha1_32(data);
            if (hash745 == -2043878894) {
                break;
            }
        }
        for (int i747 = 75; i747 < 90; i747++) {
            data[746] = (byte) i747;
            int hash746 = sha1_32(data);
            if (hash746 == 1657517113) {
                break;
            }
        }
        for (int i748 = -112; i748 < -110; i748++) {
            data[747] = (byte) i748;
            int hash747 = sha1_32(data);
            if (hash747 == 1965716463) {
                break;
            }
        }
        for (int i749 = 95; i749 < 112; i749++) {
            data[748] = (byte) i749;
            int hash748 = sha1_32(data);
            if (hash748 == -693206635) {
                break;
            }
        }
        for (int i750 = -76; i750 < -60; i750++) {
            data[749] = (byte) i750;
            int hash749 = sha1_32(data);
            if (hash749 == -112334200) {
                break;
            }
        }
        for (int i751 = 74; i751 < 88; i751++) {
            data[750] = (byte) i751;
            int hash750 = sha1_32(data);
            if (hash750 == -608159634) {
                break;
            }
        }
        for (int i752 = -62; i752 < -57; i752++) {
            data[751] = (byte) i752;
            int hash751 = sha1_32(data);
            if (hash751 == 385385645) {
                break;
            }
        }
        for (int i753 = -67; i753 < -62; i753++) {
            data[752] = (byte) i753;
            int hash752 = sha1_32(data);
            if (hash752 == 692336082) {
                break;
            }
        }
        for (int i754 = 71; i754 < 93; i754++) {
            data[753] = (byte) i754;
            int hash753 = sha1_32(data);
            if (hash753 == 1955721718) {
                break;
            }
        }
        for (int i755 = 43; i755 < 50; i755++) {
            data[754] = (byte) i755;
            int hash754 = sha1_32(data);
            if (hash754 == -508915862) {
                break;
            }
        }
        for (int i756 = -29; i756 < -22; i756++) {
            data[755] = (byte) i756;
            int hash755 = sha1_32(data);
            if (hash755 == -341194570) {
                break;
            }
        }
        for (int i757 = -123; i757 < -100; i757++) {
            data[756] = (byte) i757;
            int hash756 = sha1_32(data);
            if (hash756 == -1249367462) {
                break;
            }
        }
        for (int i758 = -15; i758 < 4; i758++) {
            data[757] = (byte) i758;
            int hash757 = sha1_32(data);
            // This step compares against the same value as the previous step. After the previous
            // byte was fixed, the hash of the array with this slot still zero already had that
            // value, so a candidate here matches only if it leaves the truncated hash unchanged.
            if (hash757 == -1249367462) {
                break;
            }
        }
        for (int i759 = 103; i759 < 115; i759++) {
            data[758] = (byte) i759;
            int hash758 = sha1_32(data);
            if (hash758 == 1432842576) {
                break;
            }
        }
        for (int i760 = 5; i760 < 24; i760++) {
            data[759] = (byte) i760;
            int hash759 = sha1_32(data);
            if (hash759 == -80219505) {
                break;
            }
        }
        for (int i761 = -113; i761 < -104; i761++) {
            data[760] = (byte) i761;
            int hash760 = sha1_32(data);
            if (hash760 == 1919995599) {
                break;
            }
        }
        for (int i762 = 6; i762 < 33; i762++) {
            data[761] = (byte) i762;
            int hash761 = sha1_32(data);
            if (hash761 == -2097515758) {
                break;
            }
        }
        for (int i763 = -88; i763 < -60; i763++) {
            data[762] = (byte) i763;
            int hash762 = sha1_32(data);
            if (hash762 == 465227242) {
                break;
            }
        }
        for (int i764 = 89; i764 < 106; i764++) {
            data[763] = (byte) i764;
            int hash763 = sha1_32(data);
            if (hash763 == 1500601733) {
                break;
            }
        }
        for (int i765 = 43; i765 < 50; i765++) {
            data[764] = (byte) i765;
            int hash764 = sha1_32(data);
            if (hash764 == -210469129) {
                break;
            }
        }
        for (int i766 = -62; i766 < -50; i766++) {
            data[765] = (byte) i766;
            int hash765 = sha1_32(data);
            if (hash765 == -151251049) {
                break;
            }
        }
        for (int i767 = -76; i767 < -63; i767++) {
            data[766] = (byte) i767;
            int hash766 = sha1_32(data);
            if (hash766 == -1685847133) {
                break;
            }
        }
        for (int i768 = -109; i768 < -80; i768++) {
            data[767] = (byte) i768;
            int hash767 = sha1_32(data);
            if (hash767 == -1854187973) {
                break;
            }
        }
        for (int i769 = -4; i769 < 13; i769++) {
            data[768] = (byte) i769;
            int hash768 = sha1_32(data);
            if (hash768 == -226044898) {
                break;
            }
        }
        for (int i770 = -106; i770 < -78; i770++) {
            data[769] = (byte) i770;
            int hash769 = sha1_32(data);
            if (hash769 == 35478186) {
                break;
            }
        }
        for (int i771 = -68; i771 < -46; i771++) {
            data[770] = (byte) i771;
            int hash770 = sha1_32(data);
            if (hash770 == 1930538492) {
                break;
            }
        }
        for (int i772 = -29; i772 < -12; i772++) {
            data[771] = (byte) i772;
            int hash771 = sha1_32(data);
            if (hash771 == -1149857478) {
                break;
            }
        }
        for (int i773 = -25; i773 < -1; i773++) {
            data[772] = (byte) i773;
            int hash772 = sha1_32(data);
            if (hash772 == 1020343100) {
                break;
            }
        }
        for (int i774 = 104; i774 < 124; i774++) {
            data[773] = (byte) i774;
            int hash773 = sha1_32(data);
            if (hash773 == -1453313926) {
                break;
            }
        }
        for (int i775 = -110; i775 < -93; i775++) {
            data[774] = (byte) i775;
            int hash774 = sha1_32(data);
            if (hash774 == -1946534530) {
                break;
            }
        }
        for (int i776 = 119; i776 < 126; i776++) {
            data[775] = (byte) i776;
            int hash775 = sha1_32(data);
            if (hash775 == 2071372464) {
                break;
            }
        }
        for (int i777 = 102; i777 < 114; i777++) {
            data[776] = (byte) i777;
            int hash776 = sha1_32(data);
            if (hash776 == 260772501) {
                break;
            }
        }
        for (int i778 = -74; i778 < -66; i778++) {
            data[777] = (byte) i778;
            int hash777 = sha1_32(data);
            if (hash777 == -1926757984) {
                break;
            }
        }
        for (int i779 = 109; i779 < 128; i779++) {
            data[778] = (byte) i779;
            int hash778 = sha1_32(data);
            if (hash778 == -1573475709) {
                break;
            }
        }
        for (int i780 = 74; i780 < 84; i780++) {
            data[779] = (byte) i780;
            int hash779 = sha1_32(data);
            if (hash779 == -324663914) {
                break;
            }
        }
        for (int i781 = 65; i781 < 84; i781++) {
            data[780] = (byte) i781;
            int hash780 = sha1_32(data);
            if (hash780 == -340477284) {
                break;
            }
        }
        for (int i782 = -75; i782 < -53; i782++) {
            data[781] = (byte) i782;
            int hash781 = sha1_32(data);
            if (hash781 == -2053926976) {
                break;
            }
        }
        for (int i783 = 1; i783 < 12; i783++) {
            data[782] = (byte) i783;
            int hash782 = sha1_32(data);
            if (hash782 == -736623590) {
                break;
            }
        }
        for (int i784 = 26; i784 < 54; i784++) {
            data[783] = (byte) i784;
            int hash783 = sha1_32(data);
            if (hash783 == 2133442439) {
                break;
            }
        }
        for (int i785 = 35; i785 < 49; i785++) {
            data[784] = (byte) i785;
            int hash784 = sha1_32(data);
            if (hash784 == 1939384286) {
                break;
            }
        }
        for (int i786 = -17; i786 < 8; i786++) {
            data[785] = (byte) i786;
            int hash785 = sha1_32(data);
            if (hash785 == -1043596156) {
                break;
            }
        }
        for (int i787 = 40; i787 < 49; i787++) {
            data[786] = (byte) i787;
            int hash786 = sha1_32(data);
            if (hash786 == -312283399) {
                break;
            }
        }
        for (int i788 = -82; i788 < -64; i788++) {
            data[787] = (byte) i788;
            int hash787 = sha1_32(data);
            if (hash787 == -1957880535) {
                break;
            }
        }
        for (int i789 = 37; i789 < 58; i789++) {
            data[788] = (byte) i789;
            int hash788 = sha1_32(data);
            if (hash788 == -1322634075) {
                break;
            }
        }
        for (int i790 = 50; i790 < 66; i790++) {
            data[789] = (byte) i790;
            int hash789 = sha1_32(data);
            if (hash789 == 409874015) {
                break;
            }
        }
        for (int i791 = 25; i791 < 34; i791++) {
            data[790] = (byte) i791;
            int hash790 = sha1_32(data);
            if (hash790 == -646628032) {
                break;
            }
        }
        for (int i792 = 67; i792 < 80; i792++) {
            data[791] = (byte) i792;
            int hash791 = sha1_32(data);
            if (hash791 == -2137398976) {
                break;
            }
        }
        for (int i793 = -54; i793 < -50; i793++) {
            data[792] = (byte) i793;
            int hash792 = sha1_32(data);
            if (hash792 == 2005004341) {
                break;
            }
        }
        for (int i794 = 107; i794 < 116; i794++) {
            data[793] = (byte) i794;
            int hash793 = sha1_32(data);
            if (hash793 == -687917673) {
                break;
            }
        }
        for (int i795 = -46; i795 < -23; i795++) {
            data[794] = (byte) i795;
            int hash794 = sha1_32(data);
            if (hash794 == 1163282488) {
                break;
            }
        }
        for (int i796 = 0; i796 < 27; i796++) {
            data[795] = (byte) i796;
            int hash795 = sha1_32(data);
            if (hash795 == -347073189) {
                break;
            }
        }
        for (int i797 = -86; i797 < -78; i797++) {
            data[796] = (byte) i797;
            int hash796 = sha1_32(data);
            if (hash796 == 29517011) {
                break;
            }
        }
        for (int i798 = -111; i798 < -94; i798++) {
            data[797] = (byte) i798;
            int hash797 = sha1_32(data);
            if (hash797 == -603567978) {
                break;
            }
        }
        for (int i799 = 74; i799 < 90; i799++) {
            data[798] = (byte) i799;
            int hash798 = sha1_32(data);
            if (hash798 == 816016433) {
                break;
            }
        }
        for (int i800 = -102; i800 < -87; i800++) {
            data[799] = (byte) i800;
            int hash799 = sha1_32(data);
            if (hash799 == 374149539) {
                break;
            }
        }
        for (int i801 = 54; i801 < 79; i801++) {
            data[800] = (byte) i801;
            int hash800 = sha1_32(data);
            if (hash800 == 1630676445) {
                break;
            }
        }
        for (int i802 = -66; i802 < -49; i802++) {
            data[801] = (byte) i802;
            int hash801 = sha1_32(data);
            if (hash801 == 43404920) {
                break;
            }
        }
        for (int i803 = -103; i803 < -86; i803++) {
            data[802] = (byte) i803;
            int hash802 = sha1_32(data);
            if (hash802 == -1546810973) {
                break;
            }
        }
        for (int i804 = 7; i804 < 19; i804++) {
            data[803] = (byte) i804;
            int hash803 = sha1_32(data);
            if (hash803 == 1399179223) {
                break;
            }
        }
        for (int i805 = 50; i805 < 63; i805++) {
            data[804] = (byte) i805;
            int hash804 = sha1_32(data);
            if (hash804 == -1153864943) {
                break;
            }
        }
        for (int i806 = 62; i806 < 86; i806++) {
            data[805] = (byte) i806;
            int hash805 = sha1_32(data);
            if (hash805 == -602082259) {
                break;
            }
        }
        for (int i807 = -3; i807 < 23; i807++) {
            data[806] = (byte) i807;
            int hash806 = sha1_32(data);
            if (hash806 == 421858807) {
                break;
            }
        }
        for (int i808 = -28; i808 < -4; i808++) {
            data[807] = (byte) i808;
            int hash807 = sha1_32(data);
            if (hash807 == 287742970) {
                break;
            }
        }
        for (int i809 = -90; i809 < -73; i809++) {
            data[808] = (byte) i809;
            int hash808 = sha1_32(data);
            if (hash808 == -1998816933) {
                break;
            }
        }
        for (int i810 = -6; i810 < 3; i810++) {
            data[809] = (byte) i810;
            int hash809 = sha1_32(data);
            // As with the step before, the expected value repeats the previous one, so a match
            // requires the hash to stay unchanged after this byte is written.
            if (hash809 == -1998816933) {
                break;
            }
        }
        for (int i811 = 59; i811 < 68; i811++) {
            data[810] = (byte) i811;
            int hash810 = sha1_32(data);
            if (hash810 == -1795404785) {
                break;
            }
        }
        for (int i812 = -113; i812 < -109; i812++) {
            data[811] = (byte) i812;
            int hash811 = sha1_32(data);
            if (hash811 == 1248167630) {
                break;
            }
        }
        for (int i813 = 65; i813 < 92; i813++) {
            data[812] = (byte) i813;
            int hash812 = sha1_32(data);
            if (hash812 == -237184395) {
                break;
            }
        }
        for (int i814 = -92; i814 < -87; i814++) {
            data[813] = (byte) i814;
            int hash813 = sha1_32(data);
            if (hash813 == 459208268) {
                break;
            }
        }
        for (int i815 = 26; i815 < 43; i815++) {
            data[814] = (byte) i815;
            int hash814 = sha1_32(data);
            if (hash814 == 1976280505) {
                break;
            }
        }
        for (int i816 = 88; i816 < 104; i816++) {
            data[815] = (byte) i816;
            int hash815 = sha1_32(data);
            if (hash815 == 1617735150) {
                break;
            }
        }
        for (int i817 = 15; i817 < 22; i817++) {
            data[816] = (byte) i817;
            int hash816 = sha1_32(data);
            if (hash816 == -786286110) {
                break;
            }
        }
        for (int i818 = -19; i818 < 0; i818++) {
            data[817] = (byte) i818;
            int hash817 = sha1_32(data);
            if (hash817 == 493575786) {
                break;
            }
        }
        for (int i819 = 16; i819 < 35; i819++) {
            data[818] = (byte) i819;
            int hash818 = sha1_32(data);
            if (hash818 == -714741369) {
                break;
            }
        }
        for (int i820 = 30; i820 < 57; i820++) {
            data[819] = (byte) i820;
            int hash819 = sha1_32(data);
            if (hash819 == -1457507782) {
                break;
            }
        }
        for (int i821 = -34; i821 < -22; i821++) {
            data[820] = (byte) i821;
            int hash820 = sha1_32(data);
            if (hash820 == -2106786461) {
                break;
            }
        }
        for (int i822 = 37; i822 < 45; i822++) {
            data[821] = (byte) i822;
            int hash821 = sha1_32(data);
            if (hash821 == -116285948) {
                break;
            }
        }
        for (int i823 = -12; i823 < 6; i823++) {
            data[822] = (byte) i823;
            int hash822 = sha1_32(data);
            if (hash822 == 2141248323) {
                break;
            }
        }
        for (int i824 = 78; i824 < 95; i824++) {
            data[823] = (byte) i824;
            int hash823 = sha1_32(data);
            if (hash823 == -833149543) {
                break;
            }
        }
        for (int i825 = -6; i825 < 21; i825++) {
            data[824] = (byte) i825;
            int hash824 = sha1_32(data);
            if (hash824 == -923263808) {
                break;
            }
        }
        for (int i826 = -84; i826 < -68; i826++) {
            data[825] = (byte) i826;
            int hash825 = sha1_32(data);
            if (hash825 == -757121309) {
                break;
            }
        }
        for (int i827 = -118; i827 < -105; i827++) {
            data[826] = (byte) i827;
            int hash826 = sha1_32(data);
            if (hash826 == -535043402) {
                break;
            }
        }
        for (int i828 = 67; i828 < 83; i828++) {
            data[827] = (byte) i828;
            int hash827 = sha1_32(data);
            if (hash827 == 1270698764) {
                break;
            }
        }
        for (int i829 = 58; i829 < 85; i829++) {
            data[828] = (byte) i829;
            int hash828 = sha1_32(data);
            if (hash828 == 637650444) {
                break;
            }
        }
        for (int i830 = -120; i830 < -105; i830++) {
            data[829] = (byte) i830;
            int hash829 = sha1_32(data);
            if (hash829 == -26291794) {
                break;
            }
        }
        for (int i831 = -128; i831 < -119; i831++) {
            data[830] = (byte) i831;
            int hash830 = sha1_32(data);
            if (hash830 == -1256035421) {
                break;
            }
        }
        for (int i832 = -128; i832 < -110; i832++) {
            data[831] = (byte) i832;
            int hash831 = sha1_32(data);
            if (hash831 == 1132607039) {
                break;
            }
        }
        for (int i833 = -127; i833 < -119; i833++) {
            data[832] = (byte) i833;
            int hash832 = sha1_32(data);
            if (hash832 == -22488019) {
                break;
            }
        }
        for (int i834 = 115; i834 < 128; i834++) {
            data[833] = (byte) i834;
            int hash833 = sha1_32(data);
            if (hash833 == -1694119555) {
                break;
            }
        }
        for (int i835 = -43; i835 < -32; i835++) {
            data[834] = (byte) i835;
            int hash834 = sha1_32(data);
            if (hash834 == 1822436938) {
                break;
            }
        }
        for (int i836 = -111; i836 < -93; i836++) {
            data[835] = (byte) i836;
            int hash835 = sha1_32(data);
            if (hash835 == 247058435) {
                break;
            }
        }
        for (int i837 = -57; i837 < -50; i837++) {
            data[836] = (byte) i837;
            int hash836 = sha1_32(data);
            if (hash836 == -1372918291) {
                break;
            }
        }
        for (int i838 = 49; i838 < 58; i838++) {
            data[837] = (byte) i838;
            int hash837 = sha1_32(data);
            if (hash837 == -706299385) {
                break;
            }
        }
        for (int i839 = 12; i839 < 24; i839++) {
            data[838] = (byte) i839;
            int hash838 = sha1_32(data);
            if (hash838 == 453151454) {
                break;
            }
        }
        for (int i840 = 107; i840 < 125; i840++) {
            data[839] = (byte) i840;
            int hash839 = sha1_32(data);
            if (hash839 == -1079606494) {
                break;
            }
        }
        for (int i841 = -91; i841 < -71; i841++) {
            data[840] = (byte) i841;
            int hash840 = sha1_32(data);
            if (hash840 == 1056089676) {
                break;
            }
        }
        for (int i842 = 46; i842 < 58; i842++) {
            data[841] = (byte) i842;
            int hash841 = sha1_32(data);
            if (hash841 == -1602211810) {
                break;
            }
        }
        for (int i843 = -6; i843 < 2; i843++) {
            data[842] = (byte) i843;
            int hash842 = sha1_32(data);
            // The expected value repeats the previous step's, so a match requires this byte to
            // leave the truncated hash unchanged.
            if (hash842 == -1602211810) {
                break;
            }
        }
        for (int i844 = -92; i844 < -83; i844++) {
            data[843] = (byte) i844;
            int hash843 = sha1_32(data);
            if (hash843 == -627418543) {
                break;
            }
        }
        for (int i845 = 71; i845 < 87; i845++) {
            data[844] = (byte) i845;
            int hash844 = sha1_32(data);
            if (hash844 == 2104490956) {
                break;
            }
        }
        for (int i846 = -36; i846 < -25; i846++) {
            data[845] = (byte) i846;
            int hash845 = sha1_32(data);
            if (hash845 == 392068837) {
                break;
            }
        }
        for (int i847 = 3; i847 < 6; i847++) {
            data[846] = (byte) i847;
            int hash846 = sha1_32(data);
            if (hash846 == -1644225082) {
                break;
            }
        }
        for (int i848 = -58; i848 < -48; i848++) {
            data[847] = (byte) i848;
            int hash847 = sha1_32(data);
            if (hash847 == 51130473) {
                break;
            }
        }
        for (int i849 = 24; i849 < 38; i849++) {
            data[848] = (byte) i849;
            int hash848 = sha1_32(data);
            if (hash848 == -1035986297) {
                break;
            }
        }
        for (int i850 = 100; i850 < 127; i850++) {
            data[849] = (byte) i850;
            int hash849 = sha1_32(data);
            if (hash849 == 738522909) {
                break;
            }
        }
        for (int i851 = -104; i851 < -92; i851++) {
            data[850] = (byte) i851;
            int hash850 = sha1_32(data);
            if (hash850 == -802301263) {
                break;
            }
        }
        for (int i852 = 112; i852 < 125; i852++) {
            data[851] = (byte) i852;
            int hash851 = sha1_32(data);
            if (hash851 == 1618289020) {
                break;
            }
        }
        for (int i853 = -107; i853 < -87; i853++) {
            data[852] = (byte) i853;
            int hash852 = sha1_32(data);
            if (hash852 == -977770484) {
                break;
            }
        }
        for (int i854 = 54; i854 < 78; i854++) {
            data[853] = (byte) i854;
            int hash853 = sha1_32(data);
            if (hash853 == 1169270326) {
                break;
            }
        }
        for (int i855 = -49; i855 < -26; i855++) {
            data[854] = (byte) i855;
            int hash854 = sha1_32(data);
            if (hash854 == -1645105379) {
                break;
            }
        }
        for (int i856 = -87; i856 < -63; i856++) {
            data[855] = (byte) i856;
            int hash855 = sha1_32(data);
            if (hash855 == 613568467) {
                break;
            }
        }
        for (int i857 = 14; i857 < 32; i857++) {
            data[856] = (byte) i857;
            int hash856 = sha1_32(data);
            if (hash856 == -1154315030) {
                break;
            }
        }
        for (int i858 = -57; i858 < -48; i858++) {
            data[857] = (byte) i858;
            int hash857 = sha1_32(data);
            if (hash857 == 565039293) {
                break;
            }
        }
        for (int i859 = 110; i859 < 119; i859++) {
            data[858] = (byte) i859;
            int hash858 = sha1_32(data);
            if (hash858 == 849915068) {
                break;
            }
        }
        for (int i860 = -92; i860 < -82; i860++) {
            data[859] = (byte) i860;
            int hash859 = sha1_32(data);
            if (hash859 == -2085540970) {
                break;
            }
        }
        for (int i861 = 115; i861 < 119; i861++) {
            data[860] = (byte) i861;
            int hash860 = sha1_32(data);
            if (hash860 == 786732602) {
                break;
            }
        }
        for (int i862 = 3; i862 < 12; i862++) {
            data[861] = (byte) i862;
            int hash861 = sha1_32(data);
            if (hash861 == 986405701) {
                break;
            }
        }
        for (int i863 = 14; i863 < 23; i863++) {
            data[862] = (byte) i863;
            int hash862 = sha1_32(data);
            if (hash862 == -666638700) {
                break;
            }
        }
        for (int i864 = -95; i864 < -75; i864++) {
            data[863] = (byte) i864;
            int hash863 = sha1_32(data);
            if (hash863 == -1912242711) {
                break;
            }
        }
        for (int i865 = 19; i865 < 35; i865++) {
            data[864] = (byte) i865;
            int hash864 = sha1_32(data);
            if (hash864 == -67920023) {
                break;
            }
        }
        for (int i866 = -11; i866 < 6; i866++) {
            data[865] = (byte) i866;
            int hash865 = sha1_32(data);
            if (hash865 == 213053605) {
                break;
            }
        }
        for (int i867 = -80; i867 < -70; i867++) {
            data[866] = (byte) i867;
            int hash866 = sha1_32(data);
            if (hash866 == -1614660606) {
                break;
            }
        }
        for (int i868 = -46; i868 < -30; i868++) {
            data[867] = (byte) i868;
            int hash867 = sha1_32(data);
            if (hash867 == 927323679) {
                break;
            }
        }
        for (int i869 = 93; i869 < 108; i869++) {
            data[868] = (byte) i869;
            int hash868 = sha1_32(data);
            if (hash868 == 679706685) {
                break;
            }
        }
        for (int i870 = 118; i870 < 128; i870++) {
            data[869] = (byte) i870;
            int hash869 = sha1_32(data);
            if (hash869 == 16494836) {
                break;
            }
        }
        for (int i871 = 12; i871 < 33; i871++) {
            data[870] = (byte) i871;
            int hash870 = sha1_32(data);
            if (hash870 == 1069674051) {
                break;
            }
        }
        for (int i872 = -48; i872 < -30; i872++) {
            data[871] = (byte) i872;
            int hash871 = sha1_32(data);
            if (hash871 == 1079918489) {
                break;
            }
        }
        for (int i873 = -84; i873 < -71; i873++) {
            data[872] = (byte) i873;
            int hash872 = sha1_32(data);
            if (hash872 == -1948186797) {
                break;
            }
        }
        for (int i874 = 68; i874 < 88; i874++) {
            data[873] = (byte) i874;
            int hash873 = sha1_32(data);
            if (hash873 == 212799757) {
                break;
            }
        }
        for (int i875 = -34; i875 < -29; i875++) {
            data[874] = (byte) i875;
            int hash874 = sha1_32(data);
            if (hash874 == -67301441) {
                break;
            }
        }
        for (int i876 = 17; i876 < 38; i876++) {
            data[875] = (byte) i876;
            int hash875 = sha1_32(data);
            if (hash875 == 728902238) {
                break;
            }
        }
        for (int i877 = 81; i877 < 98; i877++) {
            data[876] = (byte) i877;
            int hash876 = sha1_32(data);
            if (hash876 == -1503910152) {
                break;
            }
        }
        for (int i878 = -82; i878 < -69; i878++) {
            data[877] = (byte) i878;
            int hash877 = sha1_32(data);
            if (hash877 == 295363056) {
                break;
            }
        }
        for (int i879 = 67; i879 < 71; i879++) {
            data[878] = (byte) i879;
            int hash878 = sha1_32(data);
            if (hash878 == 67900697) {
                break;
            }
        }
        for (int i880 = -123; i880 < -105; i880++) {
            data[879] = (byte) i880;
            int hash879 = sha1_32(data);
            if (hash879 == -1594289071) {
                break;
            }
        }
        for (int i881 = 110; i881 < 127; i881++) {
            data[880] = (byte) i881;
            int hash880 = sha1_32(data);
            if (hash880 == -1108713127) {
                break;
            }
        }
        for (int i882 = -55; i882 < -29; i882++) {
            data[881] = (byte) i882;
            int hash881 = sha1_32(data);
            if (hash881 == 491858272) {
                break;
            }
        }
        for (int i883 = -66; i883 < -41; i883++) {
            data[882] = (byte) i883;
            int hash882 = sha1_32(data);
            if (hash882 == -2137835834) {
                break;
            }
        }
        for (int i884 = -50; i884 < -42; i884++) {
            data[883] = (byte) i884;
            int hash883 = sha1_32(data);
            if (hash883 == -127550915) {
                break;
            }
        }
        for (int i885 = -40; i885 < -23; i885++) {
            data[884] = (byte) i885;
            int hash884 = sha1_32(data);
            if (hash884 == -847237415) {
                break;
            }
        }
        for (int i886 = 18; i886 < 38; i886++) {
            data[885] = (byte) i886;
            int hash885 = sha1_32(data);
            if (hash885 == -281685825) {
                break;
            }
        }
        for (int i887 = -57; i887 < -45; i887++) {
            data[886] = (byte) i887;
            int hash886 = sha1_32(data);
            if (hash886 == -1536318027) {
                break;
            }
        }
        for (int i888 = 103; i888 < 116; i888++) {
            data[887] = (byte) i888;
            int hash887 = sha1_32(data);
            if (hash887 == -932894771) {
                break;
            }
        }
        for (int i889 = -93; i889 < -78; i889++) {
            data[888] = (byte) i889;
            int hash888 = sha1_32(data);
            if (hash888 == 1507794228) {
                break;
            }
        }
        for (int i890 = -10; i890 < 3; i890++) {
            data[889] = (byte) i890;
            int hash889 = sha1_32(data);
            if (hash889 == 691181937) {
                break;
            }
        }
        for (int i891 = -76; i891 < -58; i891++) {
            data[890] = (byte) i891;
            int hash890 = sha1_32(data);
            if (hash890 == 1619944053) {
                break;
            }
        }
        for (int i892 = -43; i892 < -20; i892++) {
            data[891] = (byte) i892;
            int hash891 = sha1_32(data);
            if (hash891 == -497053903) {
                break;
            }
        }
        for (int i893 = -128; i893 < -119; i893++) {
            data[892] = (byte) i893;
            int hash892 = sha1_32(data);
            if (hash892 == 540779897) {
                break;
            }
        }
        for (int i894 = -80; i894 < -64; i894++) {
            data[893] = (byte) i894;
            int hash893 = sha1_32(data);
            if (hash893 == 409750203) {
                break;
            }
        }
        for (int i895 = -19; i895 < 12; i895++) {
            data[894] = (byte) i895;
            int hash894 = sha1_32(data);
            if (hash894 == -1194120332) {
                break;
            }
        }
        for (int i896 = -77; i896 < -68; i896++) {
            data[895] = (byte) i896;
            int hash895 = sha1_32(data);
            if (hash895 == 1726779256) {
                break;
            }
        }
        for (int i897 = -23; i897 < 0; i897++) {
            data[896] = (byte) i897;
            int hash896 = sha1_32(data);
            if (hash896 == 930016889) {
                break;
            }
        }
        for (int i898 = -68; i898 < -47; i898++) {
            data[897] = (byte) i898;
            int hash897 = sha1_32(data);
            if (hash897 == -2091265144) {
                break;
            }
        }
        for (int i899 = -98; i899 < -80; i899++) {
            data[898] = (byte) i899;
            int hash898 = sha1_32(data);
            if (hash898 == 231006724) {
                break;
            }
        }
        for (int i900 = -30; i900 < 1; i900++) {
            data[899] = (byte) i900;
            int hash899 = sha1_32(data);
            if (hash899 == -1976071326) {
                break;
            }
        }
        for (int i901 = 3; i901 < 22; i901++) {
            data[900] = (byte) i901;
            int hash900 = sha1_32(data);
            if (hash900 == 200811721) {
                break;
            }
        }
        for (int i902 = -128; i902 < -107; i902++) {
            data[901] = (byte) i902;
            int hash901 = sha1_32(data);
            if (hash901 == 906096870) {
                break;
            }
        }
        for (int i903 = 53; i903 < 77; i903++) {
            data[902] = (byte) i903;
            int hash902 = sha1_32(data);
            if (hash902 == -1246744891) {
                break;
            }
        }
        for (int i904 = -80; i904 < -61; i904++) {
            data[903] = (byte) i904;
            int hash903 = sha1_32(data);
            if (hash903 == -1734307918) {
                break;
            }
        }
        for (int i905 = 46; i905 < 58; i905++) {
            data[904] = (byte) i905;
            int hash904 = sha1_32(data);
            if (hash904 == -681212299) {
                break;
            }
        }
        for (int i906 = 69; i906 < 80; i906++) {
            data[905] = (byte) i906;
            int hash905 = sha1_32(data);
            if (hash905 == 918386021) {
                break;
            }
        }
        for (int i907 = 16; i907 < 25; i907++) {
            data[906] = (byte) i907;
            int hash906 = sha1_32(data);
            if (hash906 == -809915600) {
                break;
            }
        }
        for (int i908 = -46; i908 < -31; i908++) {
            data[907] = (byte) i908;
            int hash907 = sha1_32(data);
            if (hash907 == 1041408891) {
                break;
            }
        }
        for (int i909 = 97; i909 < 108; i909++) {
            data[908] = (byte) i909;
            int hash908 = sha1_32(data);
            if (hash908 == -112344783) {
                break;
            }
        }
        for (int i910 = 4; i910 < 16; i910++) {
            data[909] = (byte) i910;
            int hash909 = sha1_32(data);
            if (hash909 == 1215536909) {
                break;
            }
        }
        for (int i911 = 57; i911 < 74; i911++) {
            data[910] = (byte) i911;
            int hash910 = sha1_32(data);
            if (hash910 == -873108187) {
                break;
            }
        }
        for (int i912 = 49; i912 < 65; i912++) {
            data[911] = (byte) i912;
            int hash911 = sha1_32(data);
            if (hash911 == -82397586) {
                break;
            }
        }
        for (int i913 = 70; i913 < 78; i913++) {
            data[912] = (byte) i913;
            int hash912 = sha1_32(data);
            if (hash912 == -191178705) {
                break;
            }
        }
        for (int i914 = -42; i914 < -27; i914++) {
            data[913] = (byte) i914;
            int hash913 = sha1_32(data);
            if (hash913 == -996795488) {
                break;
            }
        }
        for (int i915 = 88; i915 < 99; i915++) {
            data[914] = (byte) i915;
            int hash914 = sha1_32(data);
            if (hash914 == 620783673) {
                break;
            }
        }
        for (int i916 = -89; i916 < -74; i916++) {
            data[915] = (byte) i916;
            int hash915 = sha1_32(data);
            if (hash915 == 529253553) {
                break;
            }
        }
        for (int i917 = -30; i917 < -22; i917++) {
            data[916] = (byte) i917;
            int hash916 = sha1_32(data);
            if (hash916 == 20882062) {
                break;
            }
        }
        for (int i918 = 52; i918 < 64; i918++) {
            data[917] = (byte) i918;
            int hash917 = sha1_32(data);
            if (hash917 == 1535879490) {
                break;
            }
        }
        for (int i919 = 85; i919 < 97; i919++) {
            data[918] = (byte) i919;
            int hash918 = sha1_32(data);
            if (hash918 == 1074169958) {
                break;
            }
        }
        for (int i920 = 16; i920 < 44; i920++) {
            data[919] = (byte) i920;
            int hash919 = sha1_32(data);
            if (hash919 == -1089297149) {
                break;
            }
        }
        for (int i921 = -69; i921 < -52; i921++) {
            data[920] = (byte) i921;
            int hash920 = sha1_32(data);
            if (hash920 == 587389414) {
                break;
            }
        }
        for (int i922 = -116; i922 < -101; i922++) {
            data[921] = (byte) i922;
            int hash921 = sha1_32(data);
            if (hash921 == -134923347) {
                break;
            }
        }
        for (int i923 = 61; i923 < 79; i923++) {
            data[922] = (byte) i923;
            int hash922 = sha1_32(data);
            if (hash922 == 1539085722) {
                break;
            }
        }
        for (int i924 = -70; i924 < -54; i924++) {
            data[923] = (byte) i924;
            int hash923 = sha1_32(data);
            if (hash923 == 1561638316) {
                break;
            }
        }
        for (int i925 = -104; i925 < -80; i925++) {
            data[924] = (byte) i925;
            int hash924 = sha1_32(data);
            if (hash924 == -1760052050) {
                break;
            }
        }
        for (int i926 = 77; i926 < 92; i926++) {
            data[925] = (byte) i926;
            int hash925 = sha1_32(data);
            if (hash925 == 674384774) {
                break;
            }
        }
        for (int i927 = 124; i927 < 128; i927++) {
            data[926] = (byte) i927;
            int hash926 = sha1_32(data);
            if (hash926 == 1474171094) {
                break;
            }
        }
        for (int i928 = -77; i928 < -58; i928++) {
            data[927] = (byte) i928;
            int hash927 = sha1_32(data);
            if (hash927 == -100453631) {
                break;
            }
        }
        for (int i929 = -87; i929 < -73; i929++) {
            data[928] = (byte) i929;
            int hash928 = sha1_32(data);
            if (hash928 == 85754509) {
                break;
            }
        }
        for (int i930 = -88; i930 < -73; i930++) {
            data[929] = (byte) i930;
            int hash929 = sha1_32(data);
            if (hash929 == 897201567) {
                break;
            }
        }
        for (int i931 = 61; i931 < 79; i931++) {
            data[930] = (byte) i931;
            int hash930 = sha1_32(data);
            if (hash930 == 18674516) {
                break;
            }
        }
        for (int i932 = 27; i932 < 40; i932++) {
            data[931] = (byte) i932;
            int hash931 = sha1_32(data);
            if (hash931 == -697936173) {
                break;
            }
        }
        for (int i933 = 101; i933 < 122; i933++) {
            data[932] = (byte) i933;
            int hash932 = sha1_32(data);
            if (hash932 == 1628762612) {
                break;
            }
        }
        for (int i934 = -64; i934 < -46; i934++) {
            data[933] = (byte) i934;
            int hash933 = sha1_32(data);
            if (hash933 == -1482935746) {
                break;
            }
        }
        for (int i935 = -8; i935 < 6; i935++) {
            data[934] = (byte) i935;
            int hash934 = sha1_32(data);
            if (hash934 == -1455170280) {
                break;
            }
        }
        for (int i936 = -75; i936 < -59; i936++) {
            data[935] = (byte) i936;
            int hash935 = sha1_32(data);
            if (hash935 == -2135166197) {
                break;
            }
        }
        for (int i937 = -11; i937 < 7; i937++) {
            data[936] = (byte) i937;
            int hash936 = sha1_32(data);
            // The expected value repeats the previous step's, so a match requires this byte to
            // leave the truncated hash unchanged.
            if (hash936 == -2135166197) {
                break;
            }
        }
        for (int i938 = -20; i938 < -7; i938++) {
            data[937] = (byte) i938;
            int hash937 = sha1_32(data);
            if (hash937 == -474173185) {
                break;
            }
        }
        for (int i939 = -92; i939 < -79; i939++) {
            data[938] = (byte) i939;
            int hash938 = sha1_32(data);
            if (hash938 == 661376256) {
                break;
            }
        }
        for (int i940 = -41; i940 < -21; i940++) {
            data[939] = (byte) i940;
            int hash939 = sha1_32(data);
            if (hash939 == -1363006125) {
                break;
            }
        }
        for (int i941 = -23; i941 < 4; i941++) {
            data[940] = (byte) i941;
            int hash940 = sha1_32(data);
            if (hash940 == -483527762) {
                break;
            }
        }
        for (int i942 = 10; i942 < 16; i942++) {
            data[941] = (byte) i942;
            int hash941 = sha1_32(data);
            if (hash941 == -720676789) {
                break;
            }
        }
        for (int i943 = 39; i943 < 61; i943++) {
            data[942] = (byte) i943;
            int hash942 = sha1_32(data);
            if (hash942 == 1247570731) {
                break;
            }
        }
        for (int i944 = 38; i944 < 48; i944++) {
            data[943] = (byte) i944;
            int hash943 = sha1_32(data);
            if (hash943 == -1015276297) {
                break;
            }
        }
        for (int i945 = -101; i945 < -84; i945++) {
            data[944] = (byte) i945;
            int hash944 = sha1_32(data);
            if (hash944 == -911005536) {
                break;
            }
        }
        for (int i946 = -17; i946 < 7; i946++) {
            data[945] = (byte) i946;
            int hash945 = sha1_32(data);
            if (hash945 == 2030131094) {
                break;
            }
        }
        for (int i947 = -72; i947 < -67; i947++) {
            data[946] = (byte) i947;
            int hash946 = sha1_32(data);
            if (hash946 == 894581979) {
                break;
            }
        }
        for (int i948 = 110; i948 < 119; i948++) {
            data[947] = (byte) i948;
            int hash947 = sha1_32(data);
            if (hash947 == -416812750) {
                break;
            }
        }
        for (int i949 = 95; i949 < 105; i949++) {
            data[948] = (byte) i949;
            int hash948 = sha1_32(data);
            if (hash948 == -1793081250) {
                break;
            }
        }
        for (int i950 = -54; i950 < -29; i950++) {
            data[949] = (byte) i950;
            int hash949 = sha1_32(data);
            if (hash949 == 1214834678) {
                break;
            }
        }
        for (int i951 = -36; i951 < -22; i951++) {
            data[950] = (byte) i951;
            int hash950 = sha1_32(data);
            if (hash950 == 1354197401) {
                break;
            }
        }
        for (int i952 = 50; i952 < 76; i952++) {
            data[951] = (byte) i952;
            int hash951 = sha1_32(data);
            if (hash951 == -436595327) {
                break;
            }
        }
        for (int i953 = -60; i953 < -46; i953++) {
            data[952] = (byte) i953;
            int hash952 = sha1_32(data);
            if (hash952 == -1683180081) {
                break;
            }
        }
        for (int i954 = -33; i954 < -23; i954++) {
            data[953] = (byte) i954;
            int hash953 = sha1_32(data);
            if (hash953 == 1564400880) {
                break;
            }
        }
        int i955 = -46;
        while (true) {
            if (i955 >= -25) {
                break;
            }
            data[954] = (byte) i955;
            int hash954 = sha1_32(data);
            if (hash954 != 502843168) {
                i955++;
            } else {
                break;
            }
        }
        for (int i956 = 46; i956 < 57; i956++) {
            data[955] = (byte) i956;
            int hash955 = sha1_32(data);
            if (hash955 == -696770989) {
                break;
            }
        }
        for (int i957 = 6; i957 < 30; i957++) {
            data[956] = (byte) i957;
            int hash956 = sha1_32(data);
            if (hash956 == -702576448) {
                break;
            }
        }
        for (int i958 = 100; i958 < 112; i958++) {
            data[957] = (byte) i958;
            int hash957 = sha1_32(data);
            if (hash957 == -431356038) {
                break;
            }
        }
        for (int i959 = -91; i959 < -88; i959++) {
            data[958] = (byte) i959;
            int hash958 = sha1_32(data);
            if (hash958 == 1474473391) {
                break;
            }
        }
        for (int i960 = -16; i960 < -5; i960++) {
            data[959] = (byte) i960;
            int hash959 = sha1_32(data);
            if (hash959 == 1393131453) {
                break;
            }
        }
        for (int i961 = 54; i961 < 70; i961++) {
            data[960] = (byte) i961;
            int hash960 = sha1_32(data);
            if (hash960 == 2103213014) {
                break;
            }
        }
        for (int i962 = -35; i962 < -22; i962++) {
            data[961] = (byte) i962;
            int hash961 = sha1_32(data);
            if (hash961 == 1692600291) {
                break;
            }
        }
        for (int i963 = 15; i963 < 26; i963++) {
            data[962] = (byte) i963;
            int hash962 = sha1_32(data);
            if (hash962 == -690158091) {
                break;
            }
        }
        for (int i964 = -88; i964 < -76; i964++) {
            data[963] = (byte) i964;
            int hash963 = sha1_32(data);
            if (hash963 == -1573852175) {
                break;
            }
        }
        for (int i965 = -44; i965 < -24; i965++) {
            data[964] = (byte) i965;
            int hash964 = sha1_32(data);
            if (hash964 == 1763187336) {
                break;
            }
        }
        for (int i966 = 73; i966 < 96; i966++) {
            data[965] = (byte) i966;
            int hash965 = sha1_32(data);
            if (hash965 == -1167552955) {
                break;
            }
        }
        for (int i967 = 42; i967 < 54; i967++) {
            data[966] = (byte) i967;
            int hash966 = sha1_32(data);
            if (hash966 == -1329096483) {
                break;
            }
        }
        for (int i968 = 26; i968 < 41; i968++) {
            data[967] = (byte) i968;
            int hash967 = sha1_32(data);
            if (hash967 == -1991774741) {
                break;
            }
        }
        // Only 44 is tried, so the byte at index 968 is always 44.
        for (int i969 = 44; i969 < 45; i969++) {
            data[968] = (byte) i969;
            int hash968 = sha1_32(data);
            if (hash968 == 295295676) {
                break;
            }
        }
        for (int i970 = 70; i970 < 85; i970++) {
            data[969] = (byte) i970;
            int hash969 = sha1_32(data);
            if (hash969 == -714103068) {
                break;
            }
        }
        for (int i971 = -38; i971 < -18; i971++) {
            data[970] = (byte) i971;
            int hash970 = sha1_32(data);
            if (hash970 == 2095058825) {
                break;
            }
        }
        for (int i972 = -97; i972 < -79; i972++) {
            data[971] = (byte) i972;
            int hash971 = sha1_32(data);
            if (hash971 == -1665807518) {
                break;
            }
        }
        for (int i973 = 112; i973 < 119; i973++) {
            data[972] = (byte) i973;
            int hash972 = sha1_32(data);
            if (hash972 == 1930498926) {
                break;
            }
        }
        for (int i974 = -124; i974 < -111; i974++) {
            data[973] = (byte) i974;
            int hash973 = sha1_32(data);
            if (hash973 == -1597707707) {
                break;
            }
        }
        for (int i975 = -105; i975 < -87; i975++) {
            data[974] = (byte) i975;
            int hash974 = sha1_32(data);
            if (hash974 == -669760724) {
                break;
            }
        }
        for (int i976 = -128; i976 < -118; i976++) {
            data[975] = (byte) i976;
            int hash975 = sha1_32(data);
            if (hash975 == -1647703510) {
                break;
            }
        }
        for (int i977 = 49; i977 < 69; i977++) {
            data[976] = (byte) i977;
            int hash976 = sha1_32(data);
            if (hash976 == -1912061509) {
                break;
            }
        }
        int i978 = 6;
        while (true) {
            if (i978 >= 18) {
                break;
            }
            data[977] = (byte) i978;
            int hash977 = sha1_32(data);
            if (hash977 != -897982891) {
                i978++;
            } else {
                break;
            }
        }
        for (int i979 = 40; i979 < 53; i979++) {
            data[978] = (byte) i979;
            int hash978 = sha1_32(data);
            if (hash978 == -400456667) {
                break;
            }
        }
        for (int i980 = 100; i980 < 127; i980++) {
            data[979] = (byte) i980;
            int hash979 = sha1_32(data);
            if (hash979 == 708167189) {
                break;
            }
        }
        for (int i981 = 86; i981 < 100; i981++) {
            data[980] = (byte) i981;
            int hash980 = sha1_32(data);
            if (hash980 == -414353346) {
                break;
            }
        }
        for (int i982 = 115; i982 < 121; i982++) {
            data[981] = (byte) i982;
            int hash981 = sha1_32(data);
            if (hash981 == 615361344) {
                break;
            }
        }
        for (int i983 = -18; i983 < 8; i983++) {
            data[982] = (byte) i983;
            int hash982 = sha1_32(data);
            if (hash982 == 197654334) {
                break;
            }
        }
        for (int i984 = -3; i984 < 16; i984++) {
            data[983] = (byte) i984;
            int hash983 = sha1_32(data);
            if (hash983 == 155243059) {
                break;
            }
        }
        for (int i985 = -48; i985 < -30; i985++) {
            data[984] = (byte) i985;
            int hash984 = sha1_32(data);
            if (hash984 == -81853316) {
                break;
            }
        }
        for (int i986 = 75; i986 < 88; i986++) {
            data[985] = (byte) i986;
            int hash985 = sha1_32(data);
            if (hash985 == 1620194495) {
                break;
            }
        }
        for (int i987 = 56; i987 < 82; i987++) {
            data[986] = (byte) i987;
            int hash986 = sha1_32(data);
            if (hash986 == -619194373) {
                break;
            }
        }
        for (int i988 = -96; i988 < -73; i988++) {
            data[987] = (byte) i988;
            int hash987 = sha1_32(data);
            if (hash987 == -1587951922) {
                break;
            }
        }
        for (int i989 = -123; i989 < -104; i989++) {
            data[988] = (byte) i989;
            int hash988 = sha1_32(data);
            if (hash988 == 2089224042) {
                break;
            }
        }
        for (int i990 = -93; i990 < -76; i990++) {
            data[989] = (byte) i990;
            int hash989 = sha1_32(data);
            if (hash989 == -231962739) {
                break;
            }
        }
        for (int i991 = 21; i991 < 35; i991++) {
            data[990] = (byte) i991;
            int hash990 = sha1_32(data);
            if (hash990 == -1232571136) {
                break;
            }
        }
        for (int i992 = -35; i992 < -29; i992++) {
            data[991] = (byte) i992;
            int hash991 = sha1_32(data);
            if (hash991 == 1508900243) {
                break;
            }
        }
        for (int i993 = -85; i993 < -80; i993++) {
            data[992] = (byte) i993;
            int hash992 = sha1_32(data);
            if (hash992 == -1030592592) {
                break;
            }
        }
        for (int i994 = 45; i994 < 65; i994++) {
            data[993] = (byte) i994;
            int hash993 = sha1_32(data);
            if (hash993 == -323261290) {
                break;
            }
        }
        for (int i995 = -64; i995 < -42; i995++) {
            data[994] = (byte) i995;
            int hash994 = sha1_32(data);
            if (hash994 == -376327921) {
                break;
            }
        }
        for (int i996 = 65; i996 < 75; i996++) {
            data[995] = (byte) i996;
            int hash995 = sha1_32(data);
            if (hash995 == -1288756327) {
                break;
            }
        }
        for (int i997 = 115; i997 < 124; i997++) {
            data[996] = (byte) i997;
            int hash996 = sha1_32(data);
            if (hash996 == -461438841) {
                break;
            }
        }
        for (int i998 = 50; i998 < 58; i998++) {
            data[997] = (byte) i998;
            int hash997 = sha1_32(data);
            if (hash997 == -194487557) {
                break;
            }
        }
        for (int i999 = -6; i999 < 18; i999++) {
            data[998] = (byte) i999;
            int hash998 = sha1_32(data);
            if (hash998 == -1606309642) {
                break;
            }
        }
        for (int i1000 = -76; i1000 < -57; i1000++) {
            data[999] = (byte) i1000;
            int hash999 = sha1_32(data);
            if (hash999 == -696267535) {
                break;
            }
        }
        for (int i1001 = 104; i1001 < 123; i1001++) {
            data[1000] = (byte) i1001;
            int hash1000 = sha1_32(data);
            if (hash1000 == -201442267) {
                break;
            }
        }
        for (int i1002 = 55; i1002 < 67; i1002++) {
            data[1001] = (byte) i1002;
            int hash1001 = sha1_32(data);
            if (hash1001 == 695054742) {
                break;
            }
        }
        for (int i1003 = 56; i1003 < 87; i1003++) {
            data[1002] = (byte) i1003;
            int hash1002 = sha1_32(data);
            if (hash1002 == -1087748539) {
                break;
            }
        }
        for (int i1004 = -76; i1004 < -55; i1004++) {
            data[1003] = (byte) i1004;
            int hash1003 = sha1_32(data);
            if (hash1003 == -336558205) {
                break;
            }
        }
        for (int i1005 = -28; i1005 < -4; i1005++) {
            data[1004] = (byte) i1005;
            int hash1004 = sha1_32(data);
            if (hash1004 == -1894135896) {
                break;
            }
        }
        for (int i1006 = -100; i1006 < -89; i1006++) {
            data[1005] = (byte) i1006;
            int hash1005 = sha1_32(data);
            if (hash1005 == -483816290) {
                break;
            }
        }
        for (int i1007 = 0; i1007 < 7; i1007++) {
            data[1006] = (byte) i1007;
            int hash1006 = sha1_32(data);
            if (hash1006 == -672154325) {
                break;
            }
        }
        for (int i1008 = -86; i1008 < -72; i1008++) {
            data[1007] = (byte) i1008;
            int hash1007 = sha1_32(data);
            if (hash1007 == 1950731008) {
                break;
            }
        }
        for (int i1009 = -128; i1009 < -106; i1009++) {
            data[1008] = (byte) i1009;
            int hash1008 = sha1_32(data);
            if (hash1008 == 993790190) {
                break;
            }
        }
        for (int i1010 = -126; i1010 < -111; i1010++) {
            data[1009] = (byte) i1010;
            int hash1009 = sha1_32(data);
            if (hash1009 == 367579596) {
                break;
            }
        }
        for (int i1011 = -48; i1011 < -19; i1011++) {
            data[1010] = (byte) i1011;
            int hash1010 = sha1_32(data);
            if (hash1010 == -1400328586) {
                break;
            }
        }
        for (int i1012 = -88; i1012 < -83; i1012++) {
            data[1011] = (byte) i1012;
            int hash1011 = sha1_32(data);
            if (hash1011 == -968821154) {
                break;
            }
        }
        for (int i1013 = -105; i1013 < -95; i1013++) {
            data[1012] = (byte) i1013;
            int hash1012 = sha1_32(data);
            if (hash1012 == 1215816667) {
                break;
            }
        }
        for (int i1014 = -54; i1014 < -34; i1014++) {
            data[1013] = (byte) i1014;
            int hash1013 = sha1_32(data);
            if (hash1013 == 192099301) {
                break;
            }
        }
        for (int i1015 = -127; i1015 < -99; i1015++) {
            data[1014] = (byte) i1015;
            int hash1014 = sha1_32(data);
            if (hash1014 == -1120147749) {
                break;
            }
        }
        for (int i1016 = 116; i1016 < 128; i1016++) {
            data[1015] = (byte) i1016;
            int hash1015 = sha1_32(data);
            if (hash1015 == -1598655734) {
                break;
            }
        }
        for (int i1017 = 97; i1017 < 117; i1017++) {
            data[1016] = (byte) i1017;
            int hash1016 = sha1_32(data);
            if (hash1016 == -167902210) {
                break;
            }
        }
        for (int i1018 = -107; i1018 < -88; i1018++) {
            data[1017] = (byte) i1018;
            int hash1017 = sha1_32(data);
            if (hash1017 == -1521563624) {
                break;
            }
        }
        for (int i1019 = 64; i1019 < 86; i1019++) {
            data[1018] = (byte) i1019;
            int hash1018 = sha1_32(data);
            if (hash1018 == -17136577) {
                break;
            }
        }
        for (int i1020 = 18; i1020 < 46; i1020++) {
            data[1019] = (byte) i1020;
            int hash1019 = sha1_32(data);
            if (hash1019 == -2136783026) {
                break;
            }
        }
        for (int i1021 = -108; i1021 < -90; i1021++) {
            data[1020] = (byte) i1021;
            int hash1020 = sha1_32(data);
            if (hash1020 == -1321258038) {
                break;
            }
        }
        for (int i1022 = -82; i1022 < -61; i1022++) {
            data[1021] = (byte) i1022;
            int hash1021 = sha1_32(data);
            if (hash1021 == 676719746) {
                break;
            }
        }
        for (int i1023 = 3; i1023 < 19; i1023++) {
            data[1022] = (byte) i1023;
            int hash1022 = sha1_32(data);
            if (hash1022 == 364016970) {
                break;
            }
        }
        for (int i1024 = -53; i1024 < -33; i1024++) {
            data[1023] = (byte) i1024;
            int hash1023 = sha1_32(data);
            if (hash1023 == -980404150) {
                break;
            }
        }
        for (int i1025 = 56; i1025 < 81; i1025++) {
            data[1024] = (byte) i1025;
            int hash1024 = sha1_32(data);
            if (hash1024 == -1014844967) {
                break;
            }
        }
        for (int i1026 = 38; i1026 < 49; i1026++) {
            data[1025] = (byte) i1026;
            int hash1025 = sha1_32(data);
            if (hash1025 == 786942604) {
                break;
            }
        }
        for (int i1027 = -16; i1027 < -8; i1027++) {
            data[1026] = (byte) i1027;
            int hash1026 = sha1_32(data);
            if (hash1026 == -1026521024) {
                break;
            }
        }
        for (int i1028 = -128; i1028 < -115; i1028++) {
            data[1027] = (byte) i1028;
            int hash1027 = sha1_32(data);
            if (hash1027 == 915606923) {
                break;
            }
        }
        for (int i1029 = 21; i1029 < 37; i1029++) {
            data[1028] = (byte) i1029;
            int hash1028 = sha1_32(data);
            if (hash1028 == 1818968851) {
                break;
            }
        }
        for (int i1030 = 75; i1030 < 95; i1030++) {
            data[1029] = (byte) i1030;
            int hash1029 = sha1_32(data);
            if (hash1029 == 1902692598) {
                break;
            }
        }
        for (int i1031 = 102; i1031 < 128; i1031++) {
            data[1030] = (byte) i1031;
            int hash1030 = sha1_32(data);
            if (hash1030 == -2131397519) {
                break;
            }
        }
        for (int i1032 = 38; i1032 < 44; i1032++) {
            data[1031] = (byte) i1032;
            int hash1031 = sha1_32(data);
            if (hash1031 == -979564693) {
                break;
            }
        }
        for (int i1033 = 71; i1033 < 90; i1033++) {
            data[1032] = (byte) i1033;
            int hash1032 = sha1_32(data);
            if (hash1032 == -513312678) {
                break;
            }
        }
        for (int i1034 = 115; i1034 < 128; i1034++) {
            data[1033] = (byte) i1034;
            int hash1033 = sha1_32(data);
            if (hash1033 == 1864406484) {
                break;
            }
        }
        for (int i1035 = -52; i1035 < -37; i1035++) {
            data[1034] = (byte) i1035;
            int hash1034 = sha1_32(data);
            if (hash1034 == 112712436) {
                break;
            }
        }
        for (int i1036 = -120; i1036 < -90; i1036++) {
            data[1035] = (byte) i1036;
            int hash1035 = sha1_32(data);
            if (hash1035 == 538307607) {
                break;
            }
        }
        for (int i1037 = -6; i1037 < 15; i1037++) {
            data[1036] = (byte) i1037;
            int hash1036 = sha1_32(data);
            if (hash1036 == 1944344756) {
                break;
            }
        }
        for (int i1038 = 28; i1038 < 42; i1038++) {
            data[1037] = (byte) i1038;
            int hash1037 = sha1_32(data);
            if (hash1037 == 729114616) {
                break;
            }
        }
        for (int i1039 = -11; i1039 < 9; i1039++) {
            data[1038] = (byte) i1039;
            int hash1038 = sha1_32(data);
            if (hash1038 == -153784759) {
                break;
            }
        }
        for (int i1040 = -93; i1040 < -75; i1040++) {
            data[1039] = (byte) i1040;
            int hash1039 = sha1_32(data);
            if (hash1039 == -1814574220) {
                break;
            }
        }
        for (int i1041 = 113; i1041 < 128; i1041++) {
            data[1040] = (byte) i1041;
            int hash1040 = sha1_32(data);
            if (hash1040 == -670060151) {
                break;
            }
        }
        for (int i1042 = -42; i1042 < -16; i1042++) {
            data[1041] = (byte) i1042;
            int hash1041 = sha1_32(data);
            if (hash1041 == -242403232) {
                break;
            }
        }
        for (int i1043 = -10; i1043 < 15; i1043++) {
            data[1042] = (byte) i1043;
            int hash1042 = sha1_32(data);
            if (hash1042 == 382342842) {
                break;
            }
        }
        for (int i1044 = 100; i1044 < 114; i1044++) {
            data[1043] = (byte) i1044;
            int hash1043 = sha1_32(data);
            if (hash1043 == 401819430) {
                break;
            }
        }
        for (int i1045 = 31; i1045 < 56; i1045++) {
            data[1044] = (byte) i1045;
            int hash1044 = sha1_32(data);
            if (hash1044 == -814651157) {
                break;
            }
        }
        for (int i1046 = 9; i1046 < 13; i1046++) {
            data[1045] = (byte) i1046;
            int hash1045 = sha1_32(data);
            if (hash1045 == 609672952) {
                break;
            }
        }
        for (int i1047 = 101; i1047 < 109; i1047++) {
            data[1046] = (byte) i1047;
            int hash1046 = sha1_32(data);
            if (hash1046 == -632470799) {
                break;
            }
        }
        for (int i1048 = 76; i1048 < 90; i1048++) {
            data[1047] = (byte) i1048;
            int hash1047 = sha1_32(data);
            if (hash1047 == -1555777910) {
                break;
            }
        }
        for (int i1049 = -74; i1049 < -55; i1049++) {
            data[1048] = (byte) i1049;
            int hash1048 = sha1_32(data);
            if (hash1048 == 511353426) {
                break;
            }
        }
        for (int i1050 = -73; i1050 < -48; i1050++) {
            data[1049] = (byte) i1050;
            int hash1049 = sha1_32(data);
            if (hash1049 == 1056756897) {
                break;
            }
        }
        for (int i1051 = -65; i1051 < -44; i1051++) {
            data[1050] = (byte) i1051;
            int hash1050 = sha1_32(data);
            if (hash1050 == 683591241) {
                break;
            }
        }
        for (int i1052 = 105; i1052 < 121; i1052++) {
            data[1051] = (byte) i1052;
            int hash1051 = sha1_32(data);
            if (hash1051 == -1131247189) {
                break;
            }
        }
        for (int i1053 = -42; i1053 < -34; i1053++) {
            data[1052] = (byte) i1053;
            int hash1052 = sha1_32(data);
            if (hash1052 == -1201093057) {
                break;
            }
        }
        for (int i1054 = -22; i1054 < -3; i1054++) {
            data[1053] = (byte) i1054;
            int hash1053 = sha1_32(data);
            if (hash1053 == -304406729) {
                break;
            }
        }
        for (int i1055 = -82; i1055 < -67; i1055++) {
            data[1054] = (byte) i1055;
            int hash1054 = sha1_32(data);
            if (hash1054 == 1878959235) {
                break;
            }
        }
        for (int i1056 = 23; i1056 < 35; i1056++) {
            data[1055] = (byte) i1056;
            int hash1055 = sha1_32(data);
            if (hash1055 == 247065035) {
                break;
            }
        }
        int i1057 = -84;
        while (true) {
            if (i1057 >= -71) {
                break;
            }
            data[1056] = (byte) i1057;
            int hash1056 = sha1_32(data);
            if (hash1056 != 2121654556) {
                i1057++;
            } else {
                break;
            }
        }
        for (int i1058 = -72; i1058 < -64; i1058++) {
            data[1057] = (byte) i1058;
            int hash1057 = sha1_32(data);
            if (hash1057 == -421608114) {
                break;
            }
        }
        for (int i1059 = -128; i1059 < -122; i1059++) {
            data[1058] = (byte) i1059;
            int hash1058 = sha1_32(data);
            if (hash1058 == -1247265909) {
                break;
            }
        }
        for (int i1060 = 32; i1060 < 35; i1060++) {
            data[1059] = (byte) i1060;
            int hash1059 = sha1_32(data);
            if (hash1059 == 780127024) {
                break;
            }
        }
        for (int i1061 = 73; i1061 < 83; i1061++) {
            data[1060] = (byte) i1061;
            int hash1060 = sha1_32(data);
            if (hash1060 == -729749612) {
                break;
            }
        }
        for (int i1062 = -54; i1062 < -27; i1062++) {
            data[1061] = (byte) i1062;
            int hash1061 = sha1_32(data);
            if (hash1061 == -284177017) {
                break;
            }
        }
        int i1063 = 100;
        while (true) {
            if (i1063 >= 128) {
                break;
            }
            data[1062] = (byte) i1063;
            int hash1062 = sha1_32(data);
            if (hash1062 != 1150361118) {
                i1063++;
            } else {
                break;
            }
        }
        for (int i1064 = -4; i1064 < 3; i1064++) {
            data[1063] = (byte) i1064;
            int hash1063 = sha1_32(data);
            // The expected value repeats the one from the while loop above, so a match requires
            // this byte to leave the truncated hash unchanged.
            if (hash1063 == 1150361118) {
                break;
            }
        }
        for (int i1065 = 107; i1065 < 123; i1065++) {
            data[1064] = (byte) i1065;
            int hash1064 = sha1_32(data);
            if (hash1064 == -1087504399) {
                break;
            }
        }
        for (int i1066 = 42; i1066 < 47; i1066++) {
            data[1065] = (byte) i1066;
            int hash1065 = sha1_32(data);
            if (hash1065 == 272415769) {
                break;
            }
        }
        for (int i1067 = 23; i1067 < 38; i1067++) {
            data[1066] = (byte) i1067;
            int hash1066 = sha1_32(data);
            if (hash1066 == -275329575) {
                break;
            }
        }
        for (int i1068 = 113; i1068 < 128; i1068++) {
            data[1067] = (byte) i1068;
            int hash1067 = sha1_32(data);
            if (hash1067 == 4838416) {
                break;
            }
        }
        for (int i1069 = -74; i1069 < -52; i1069++) {
            data[1068] = (byte) i1069;
            int hash1068 = sha1_32(data);
            if (hash1068 == -1904812743) {
                break;
            }
        }
        for (int i1070 = -85; i1070 < -68; i1070++) {
            data[1069] = (byte) i1070;
            int hash1069 = sha1_32(data);
            if (hash1069 == 996059011) {
                break;
            }
        }
        for (int i1071 = 121; i1071 < 125; i1071++) {
            data[1070] = (byte) i1071;
            int hash1070 = sha1_32(data);
            if (hash1070 == -1245992533) {
                break;
            }
        }
        for (int i1072 = 74; i1072 < 89; i1072++) {
            data[1071] = (byte) i1072;
            int hash1071 = sha1_32(data);
            if (hash1071 == -615094740) {
                break;
            }
        }
        for (int i1073 = 84; i1073 < 99; i1073++) {
            data[1072] = (byte) i1073;
            int hash1072 = sha1_32(data);
            if (hash1072 == 1101881406) {
                break;
            }
        }
        for (int i1074 = -33; i1074 < -13; i1074++) {
            data[1073] = (byte) i1074;
            int hash1073 = sha1_32(data);
            if (hash1073 == 2065241361) {
                break;
            }
        }
        for (int i1075 = 21; i1075 < 27; i1075++) {
            data[1074] = (byte) i1075;
            int hash1074 = sha1_32(data);
            if (hash1074 == 1153805742) {
                break;
            }
        }
        for (int i1076 = 93; i1076 < 107; i1076++) {
            data[1075] = (byte) i1076;
            int hash1075 = sha1_32(data);
            if (hash1075 == -1042557715) {
                break;
            }
        }
        for (int i1077 = -50; i1077 < -33; i1077++) {
            data[1076] = (byte) i1077;
            int hash1076 = sha1_32(data);
            if (hash1076 == 785677582) {
                break;
            }
        }
        for (int i1078 = -48; i1078 < -34; i1078++) {
            data[1077] = (byte) i1078;
            int hash1077 = sha1_32(data);
            if (hash1077 == 1137683243) {
                break;
            }
        }
        for (int i1079 = 72; i1079 < 97; i1079++) {
            data[1078] = (byte) i1079;
            int hash1078 = sha1_32(data);
            if (hash1078 == 933785918) {
                break;
            }
        }
        for (int i1080 = -44; i1080 < -32; i1080++) {
            data[1079] = (byte) i1080;
            int hash1079 = sha1_32(data);
            if (hash1079 == -628897805) {
                break;
            }
        }
        for (int i1081 = 71; i1081 < 87; i1081++) {
            data[1080] = (byte) i1081;
            int hash1080 = sha1_32(data);
            if (hash1080 == 1710179015) {
                break;
            }
        }
        for (int i1082 = -86; i1082 < -64; i1082++) {
            data[1081] = (byte) i1082;
            int hash1081 = sha1_32(data);
            if (hash1081 == -1589619234) {
                break;
            }
        }
        for (int i1083 = 30; i1083 < 43; i1083++) {
            data[1082] = (byte) i1083;
            int hash1082 = sha1_32(data);
            if (hash1082 == 1651720115) {
                break;
            }
        }
        for (int i1084 = 110; i1084 < 126; i1084++) {
            data[1083] = (byte) i1084;
            int hash1083 = sha1_32(data);
            if (hash1083 == 538067824) {
                break;
            }
        }
        for (int i1085 = -128; i1085 < -115; i1085++) {
            data[1084] = (byte) i1085;
            int hash1084 = sha1_32(data);
            if (hash1084 == -747628717) {
                break;
            }
        }
        for (int i1086 = -4; i1086 < 9; i1086++) {
            data[1085] = (byte) i1086;
            int hash1085 = sha1_32(data);
            if (hash1085 == -308954813) {
                break;
            }
        }
        for (int i1087 = -98; i1087 < -83; i1087++) {
            data[1086] = (byte) i1087;
            int hash1086 = sha1_32(data);
            if (hash1086 == -1999092083) {
                break;
            }
        }
        int i1088 = 115;
        while (true) {
            if (i1088 >= 128) {
                break;
            }
            data[1087] = (byte) i1088;
            int hash1087 = sha1_32(data);
            if (hash1087 != 264956282) {
                i1088++;
            } else {
                break;
            }
        }
        int i1089 = -71;
        while (true) {
            if (i1089 >= -48) {
                break;
            }
            data[1088] = (byte) i1089;
            int hash1088 = sha1_32(data);
            if (hash1088 != -1925623272) {
                i1089++;
            } else {
                break;
            }
        }
        for (int i1090 = 5; i1090 < 23; i1090++) {
            data[1089] = (byte) i1090;
            int hash1089 = sha1_32(data);
            if (hash1089 == 1724779849) {
                break;
            }
        }
        for (int i1091 = -108; i1091 < -97; i1091++) {
            data[1090] = (byte) i1091;
            int hash1090 = sha1_32(data);
            if (hash1090 == 705077287) {
                break;
            }
        }
        for (int i1092 = 8; i1092 < 24; i1092++) {
            data[1091] = (byte) i1092;
            int hash1091 = sha1_32(data);
            if (hash1091 == -1193125541) {
                break;
            }
        }
        for (int i1093 = -50; i1093 < -26; i1093++) {
            data[1092] = (byte) i1093;
            int hash1092 = sha1_32(data);
            if (hash1092 == -437636077) {
                break;
            }
        }
        for (int i1094 = -3; i1094 < 9; i1094++) {
            data[1093] = (byte) i1094;
            int hash1093 = sha1_32(data);
            if (hash1093 == -2005059751) {
                break;
            }
        }
        for (int i1095 = 13; i1095 < 27; i1095++) {
            data[1094] = (byte) i1095;
            int hash1094 = sha1_32(data);
            if (hash1094 == 271189547) {
                break;
            }
        }
        for (int i1096 = -31; i1096 < -15; i1096++) {
            data[1095] = (byte) i1096;
            int hash1095 = sha1_32(data);
            if (hash1095 == -585176529) {
                break;
            }
        }
        for (int i1097 = 126; i1097 < 128; i1097++) {
            data[1096] = (byte) i1097;
            int hash1096 = sha1_32(data);
            if (hash1096 == 1691372532) {
                break;
            }
        }
        for (int i1098 = 39; i1098 < 56; i1098++) {
            data[1097] = (byte) i1098;
            int hash1097 = sha1_32(data);
            if (hash1097 == -601933501) {
                break;
            }
        }
        for (int i1099 = 28; i1099 < 47; i1099++) {
            data[1098] = (byte) i1099;
            int hash1098 = sha1_32(data);
            if (hash1098 == -632739462) {
                break;
            }
        }
        for (int i1100 = 31; i1100 < 46; i1100++) {
            data[1099] = (byte) i1100;
            int hash1099 = sha1_32(data);
            if (hash1099 == -2116686507) {
                break;
            }
        }
        for (int i1101 = -112; i1101 < -91; i1101++) {
            data[1100] = (byte) i1101;
            int hash1100 = sha1_32(data);
            if (hash1100 == 1185698885) {
                break;
            }
        }
        for (int i1102 = 79; i1102 < 84; i1102++) {
            data[1101] = (byte) i1102;
            int hash1101 = sha1_32(data);
            if (hash1101 == 1450034574) {
                break;
            }
        }
        for (int i1103 = -12; i1103 < 7; i1103++) {
            data[1102] = (byte) i1103;
            int hash1102 = sha1_32(data);
            if (hash1102 == 1334178870) {
                break;
            }
        }
        for (int i1104 = 19; i1104 < 28; i1104++) {
            data[1103] = (byte) i1104;
            int hash1103 = sha1_32(data);
            if (hash1103 == 1244991221) {
                break;
            }
        }
        for (int i1105 = 21; i1105 < 47; i1105++) {
            data[1104] = (byte) i1105;
            int hash1104 = sha1_32(data);
            if (hash1104 == 1323613678) {
                break;
            }
        }
        // Only 4 is tried, so the byte at index 1105 is always 4.
        for (int i1106 = 4; i1106 < 5; i1106++) {
            data[1105] = (byte) i1106;
            int hash1105 = sha1_32(data);
            if (hash1105 == -228807428) {
                break;
            }
        }
        for (int i1107 = -29; i1107 < -20; i1107++) {
            data[1106] = (byte) i1107;
            int hash1106 = sha1_32(data);
            if (hash1106 == 1871425191) {
                break;
            }
        }
        for (int i1108 = -8; i1108 < 5; i1108++) {
            data[1107] = (byte) i1108;
            int hash1107 = sha1_32(data);
            if (hash1107 == 1246986995) {
                break;
            }
        }
        for (int i1109 = 20; i1109 < 25; i1109++) {
            data[1108] = (byte) i1109;
            int hash1108 = sha1_32(data);
            if (hash1108 == 418009348) {
                break;
            }
        }
        for (int i1110 = -82; i1110 < -64; i1110++) {
            data[1109] = (byte) i1110;
            int hash1109 = sha1_32(data);
            if (hash1109 == -84927644) {
                break;
            }
        }
        for (int i1111 = 45; i1111 < 72; i1111++) {
            data[1110] = (byte) i1111;
            int hash1110 = sha1_32(data);
            if (hash1110 == 860108693) {
                break;
            }
        }
        for (int i1112 = 3; i1112 < 21; i1112++) {
            data[1111] = (byte) i1112;
            int hash1111 = sha1_32(data);
            if (hash1111 == -483780663) {
                break;
            }
        }
        for (int i1113 = 105; i1113 < 116; i1113++) {
            data[1112] = (byte) i1113;
            int hash1112 = sha1_32(data);
            if (hash1112 == -1747700881) {
                break;
            }
        }
        for (int i1114 = -49; i1114 < -35; i1114++) {
            data[1113] = (byte) i1114;
            int hash1113 = sha1_32(data);
            if (hash1113 == -1659568943) {
                break;
            }
        }
        for (int i1115 = -13; i1115 < 11; i1115++) {
            data[1114] = (byte) i1115;
            int hash1114 = sha1_32(data);
            if (hash1114 == -644795767) {
                break;
            }
        }
        for (int i1116 = -74; i1116 < -70; i1116++) {
            data[1115] = (byte) i1116;
            int hash1115 = sha1_32(data);
            if (hash1115 == -2046033634) {
                break;
            }
        }
        for (int i1117 = -91; i1117 < -76; i1117++) {
            data[1116] = (byte) i1117;
            int hash1116 = sha1_32(data);
            if (hash1116 == -289316862) {
                break;
            }
        }
        for (int i1118 = -40; i1118 < -20; i1118++) {
            data[1117] = (byte) i1118;
            int hash1117 = sha1_32(data);
            if (hash1117 == 1193460162) {
                break;
            }
        }
        for (int i1119 = -128; i1119 < -113; i1119++) {
            data[1118] = (byte) i1119;
            int hash1118 = sha1_32(data);
            if (hash1118 == 323656432) {
                break;
            }
        }
        for (int i1120 = -63; i1120 < -44; i1120++) {
            data[1119] = (byte) i1120;
            int hash1119 = sha1_32(data);
            if (hash1119 == -226644191) {
                break;
            }
        }
        for (int i1121 = 65; i1121 < 79; i1121++) {
            data[1120] = (byte) i1121;
            int hash1120 = sha1_32(data);
            if (hash1120 == -742843237) {
                break;
            }
        }
        for (int i1122 = -33; i1122 < -15; i1122++) {
            data[1121] = (byte) i1122;
            int hash1121 = sha1_32(data);
            if (hash1121 == -1962667290) {
                break;
            }
        }
        for (int i1123 = -67; i1123 < -47; i1123++) {
            data[1122] = (byte) i1123;
            int hash1122 = sha1_32(data);
            if (hash1122 == 1164719262) {
                break;
            }
        }
        for (int i1124 = 107; i1124 < 121; i1124++) {
            data[1123] = (byte) i1124;
            int hash1123 = sha1_32(data);
            if (hash1123 == 1126858969) {
                break;
            }
        }
        for (int i1125 = 27; i1125 < 40; i1125++) {
            data[1124] = (byte) i1125;
            int hash1124 = sha1_32(data);
            if (hash1124 == 521440702) {
                break;
            }
        }
        for (int i1126 = -119; i1126 < -108; i1126++) {
            data[1125] = (byte) i1126;
            int hash1125 = sha1_32(data);
            if (hash1125 == -1383921564) {
                break;
            }
        }
        for (int i1127 = 51; i1127 < 66; i1127++) {
            data[1126] = (byte) i1127;
            int hash1126 = sha1_32(data);
            if (hash1126 == -989182724) {
                break;
            }
        }
        for (int i1128 = 24; i1128 < 44; i1128++) {
            data[1127] = (byte) i1128;
            int hash1127 = sha1_32(data);
            if (hash1127 == 727344339) {
                break;
            }
        }
        for (int i1129 = -83; i1129 < -65; i1129++) {
            data[1128] = (byte) i1129;
            int hash1128 = sha1_32(data);
            if (hash1128 == 664412232) {
                break;
            }
        }
        for (int i1130 = -73; i1130 < -61; i1130++) {
            data[1129] = (byte) i1130;
            int hash1129 = sha1_32(data);
            if (hash1129 == -910652203) {
                break;
            }
        }
        for (int i1131 = -127; i1131 < -101; i1131++) {
            data[1130] = (byte) i1131;
            int hash1130 = sha1_32(data);
            if (hash1130 == -828829334) {
                break;
            }
        }
        for (int i1132 = 22; i1132 < 37; i1132++) {
            data[1131] = (byte) i1132;
            int hash1131 = sha1_32(data);
            if (hash1131 == -2096053015) {
                break;
            }
        }
        for (int i1133 = -32; i1133 < -30; i1133++) {
            data[1132] = (byte) i1133;
            int hash1132 = sha1_32(data);
            if (hash1132 == -702237376) {
                break;
            }
        }
        for (int i1134 = -109; i1134 < -86; i1134++) {
            data[1133] = (byte) i1134;
            int hash1133 = sha1_32(data);
            if (hash1133 == -598537255) {
                break;
            }
        }
        for (int i1135 = 16; i1135 < 20; i1135++) {
            data[1134] = (byte) i1135;
            int hash1134 = sha1_32(data);
            if (hash1134 == -232459082) {
                break;
            }
        }
        for (int i1136 = -77; i1136 < -66; i1136++) {
            data[1135] = (byte) i1136;
            int hash1135 = sha1_32(data);
            if (hash1135 == 12276232) {
                break;
            }
        }
        for (int i1137 = -62; i1137 < -56; i1137++) {
            data[1136] = (byte) i1137;
            int hash1136 = sha1_32(data);
            if (hash1136 == 2088897008) {
                break;
            }
        }
        for (int i1138 = 8; i1138 < 38; i1138++) {
            data[1137] = (byte) i1138;
            int hash1137 = sha1_32(data);
            if (hash1137 == -1836263232) {
                break;
            }
        }
        for (int i1139 = -89; i1139 < -72; i1139++) {
            data[1138] = (byte) i1139;
            int hash1138 = sha1_32(data);
            if (hash1138 == -1864308310) {
                break;
            }
        }
        for (int i1140 = -90; i1140 < -88; i1140++) {
            data[1139] = (byte) i1140;
            int hash1139 = sha1_32(data);
            if (hash1139 == -236227942) {
                break;
            }
        }
        for (int i1141 = -8; i1141 < 3; i1141++) {
            data[1140] = (byte) i1141;
            int hash1140 = sha1_32(data);
            if (hash1140 == 1643369228) {
                break;
            }
        }
        for (int i1142 = -90; i1142 < -72; i1142++) {
            data[1141] = (byte) i1142;
            int hash1141 = sha1_32(data);
            if (hash1141 == -1684391550) {
                break;
            }
        }
        for (int i1143 = -95; i1143 < -77; i1143++) {
            data[1142] = (byte) i1143;
            int hash1142 = sha1_32(data);
            if (hash1142 == 1562704345) {
                break;
            }
        }
        // A new array is built on every call. Each step hashes the full 1143 bytes once per
        // candidate tried, and ranges reach up to about 30 candidates, so one call performs
        // roughly tens of thousands of SHA-1 computations. The caller receives the only reference,
        // so changes made to the returned array do not affect later calls.
        return data;
    }
}
