package com.kunminx.mymusic.q_util;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ColorUtils {
    /**
     * 默认从tag中取色块
     */
    static {
        new ArrayList<>(Arrays.asList(
                "e3230e",
                "1e3264",
                "f59b23",
                "78909c",
                "4c917e",
                "ff6436",
                "c49687",
                "f137a6",
                "d5a654",
                "d5a654",
                "d5a654",
                "6f6f6f",
                "1e3264",
                "f137a6",
                "509bf6",
                "b59bc8",
                "4100f5"
        ));
    }

}
