package androidx.window.extensions.area;

/** Stand-in for the OEM window extensions' area status (androidx.window.extensions:extensions, not served; devices supply it). */
public interface ExtensionWindowAreaStatus {}
