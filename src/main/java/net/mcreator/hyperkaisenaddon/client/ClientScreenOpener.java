/*
 * Opens HyperKaisenTechniqueScreen, but only when the client's f_91074_ field is non-null;
 * otherwise nothing happens.
 */
package net.mcreator.hyperkaisenaddon.client;

import net.minecraft.client.Minecraft;

public final class ClientScreenOpener {

    private ClientScreenOpener() {
    }

    public static void openHyperKaisenTechniques() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.m_91152_(new HyperKaisenTechniqueScreen());
        }
    }
}
