// Stand-in for AndroidX's ProfileInstallerInitializer.
package androidx.profileinstaller;

public final class ProfileInstallerInitializer {}
