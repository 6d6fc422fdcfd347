package com.elririx.claysdk;

public final class R {
    private R() { /* empty */ }
    public static final class string {
        private string() { /* empty */ }
        public static int aiddescription = 2132017191;
        public static int app_name = 2132017210;
        public static int servicedesc = 2132018955;
    }
    public static final class drawable {
        public static int ic_launcher_api = 2131231191;

        private drawable() { /* empty */ }
    }
}
