package jp.eldeza.apli.readoutcounter3;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f050021;
        public static int white = 0x7f050301;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f07008b;
        public static int ic_launcher_foreground = 0x7f07008c;

        private drawable() {}
    }

    public static final class id {
        public static int webview = 0x7f0801e5;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int content_main = 0x7f0b001d;
        public static int main = 0x7f0b0033;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class raw {
        public static int v00 = 0x7f0f0000;
        public static int v01 = 0x7f0f0001;
        public static int v02 = 0x7f0f0002;
        public static int v03 = 0x7f0f0003;
        public static int v04 = 0x7f0f0004;
        public static int v05 = 0x7f0f0005;
        public static int v06 = 0x7f0f0006;
        public static int v07 = 0x7f0f0007;
        public static int v08 = 0x7f0f0008;
        public static int v09 = 0x7f0f0009;
        public static int v10 = 0x7f0f000a;
        public static int v11 = 0x7f0f000b;
        public static int v12 = 0x7f0f000c;
        public static int v13 = 0x7f0f000d;
        public static int v14 = 0x7f0f000e;
        public static int v15 = 0x7f0f000f;
        public static int v16 = 0x7f0f0010;
        public static int v17 = 0x7f0f0011;
        public static int v18 = 0x7f0f0012;
        public static int v19 = 0x7f0f0013;
        public static int v20 = 0x7f0f0014;
        public static int v30 = 0x7f0f0015;
        public static int v40 = 0x7f0f0016;
        public static int v50 = 0x7f0f0017;
        public static int v60 = 0x7f0f0018;
        public static int v70 = 0x7f0f0019;
        public static int v80 = 0x7f0f001a;
        public static int v90 = 0x7f0f001b;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001c;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_ReadOutCounter3 = 0x7f110078;
        public static int Theme_ReadOutCounter3 = 0x7f110272;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;

        private xml() {}
    }

}
