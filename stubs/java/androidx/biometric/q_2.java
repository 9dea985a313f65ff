// Stand-in for AndroidX's BiometricPrompt.PromptInfo.Builder: title, subtitle and allowed authenticators.
package androidx.biometric;

public final class q_2 {
    public CharSequence a_3, b;
    public int c;
    /**
     * No checks; AndroidX's build() rejects an empty title.
     */
    public q_2 a() { return this; }
}
