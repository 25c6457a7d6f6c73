package com.bridetra.sjsdzx.vivo.resources;

/**
 * Wrapper class for read access to resources of the SDK.
 */
public final class R
{
    /** Not meant to be instantiated */
    private R()
    {
    }

    public final static class drawable
    {
        private drawable()
        {
        }

        public final static int app_icon = 0x7f060055;

        public final static int notify_icon_small = 0x7f0601f4;
    }

    public final static class string
    {
        private string()
        {
        }

        public final static int action_settings = 0x7f0c0027;

        public final static int app_name = 0x7f0c0028;

        public final static int hello_world = 0x7f0c0031;
    }

    public final static class xml
    {
        private xml()
        {
        }

        public final static int file_paths = 0x7f0f0001;

        public final static int gdt_file_path = 0x7f0f0002;

        public final static int network_security_config = 0x7f0f0004;
    }
}
