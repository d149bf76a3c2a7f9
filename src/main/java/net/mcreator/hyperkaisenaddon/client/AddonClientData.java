/*
 * Holds client-side static state that BindingVowScreen reads every frame to enable buttons and
 * pick badge text, and that it flips directly for the toggle vows.
 */
package net.mcreator.hyperkaisenaddon.client;

public class AddonClientData {
    // Toggles and binding vow state (client side)
    public static boolean autoRCT = false;

    public static boolean vow1Active = false;

    public static boolean vow2Active = false;
    /**
     * The screen shows these counters divided by 20 as whole seconds and treats zero or less as
     * finished.
     */
    public static int vow2Timer = 0;
    public static int vow2Cooldown = 0;

    public static boolean vow3Active = false;
    public static int vow3Timer = 0;
    public static int vow3LockTimer = 0;
    public static int vow3Cooldown = 0;

    public static boolean vow4Active = false;
    public static boolean bloodExchangeActive = false;

    // Server gamerules (client mirror)
    public static boolean ruleRCT = true;
    public static boolean ruleBindingVow = true;
}
