package com.sollario.utilities;

/** Resource ID accessor (string only). */
public final class R {
    private R() {}

    public static final class string {
        public static int intentChooser_sendReportUsing = 2131952559;
        public static int intentChooser_shareVia       = 2131952560;
        public static int intentChooser_urls           = 2131952561;
        public static int urls_googlePlayPackage       = 2131953843;

        private string() {}
    }
}
