/*
 * Presents a two-page technique picker in which page 0 shows three technique buttons beside
 * description cards and page 1 draws no cards. m_7856_ builds six buttons at offsets from the
 * centered origin gl/gt and then calls setPage, which sets each button's flags to match the
 * current page. page is not reset in m_7856_, so a rebuild keeps it. Choosing a technique sends
 * its action id in an ActionC2SPacket, then calls m_6915_ on the client player and m_7379_ on the
 * screen.
 */
package net.mcreator.hyperkaisenaddon.client;

import java.util.List;

import net.mcreator.hyperkaisenaddon.HyperkaisenaddonMod;
import net.mcreator.hyperkaisenaddon.network.ModPackets;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class HyperKaisenTechniqueScreen extends Screen {

    /**
     * Same panel size as HyperKaisenScreen. Prev, Next and Back sit at gt + PANEL_H - 34 = gt +
     * 194, so they follow the bottom edge if PANEL_H changes.
     */
    private static final int PANEL_W = 336;
    private static final int PANEL_H = 228;

    private static final int SHADOW = 0x66000000;
    private static final int PANEL_OUTER = 0xF0101625;
    private static final int PANEL_INNER = 0xEE09101C;
    private static final int CARD_BG = 0xD0121A2B;

    private static final int CYAN = 0xFF33E8FF;
    private static final int CYAN_DIM = 0x5533E8FF;
    private static final int PURPLE = 0xFFAC7CFF;
    private static final int PURPLE_DIM = 0x55AC7CFF;
    private static final int GREEN = 0xFF57F2B4;

    private int gl, gt;
    /**
     * Zero-based page, kept within 0..1 by setPage and shown as page + 1 of 2.
     */
    private int page = 0;

    private Button utahimeButton;
    private Button insectButton;
    private Button mouseButton;
    private Button previousButton;
    private Button nextButton;
    private Button backButton;

    public HyperKaisenTechniqueScreen() {
        super(Component.m_237113_("Hyper Kaisen Techniques"));
    }

    @Override
    protected void m_7856_() {
        gl = (f_96543_ - PANEL_W) / 2;
        gt = (f_96544_ - PANEL_H) / 2;

        // The technique buttons are 44 px apart (gt + 60, 104, 148), each 8 px below the top of
        // its 36 px card. They end at gl + 158, just left of the descriptions at gl + 166.
        utahimeButton = m_142416_(Button.m_253074_(Component.m_237113_("Utahime Iori"), btn -> selectUtahime())
                .m_252987_(gl + 18, gt + 60, 140, 20).m_253136_());

        insectButton = m_142416_(Button.m_253074_(Component.m_237113_("Special Grade Insect"), btn -> selectInsect())
                .m_252987_(gl + 18, gt + 104, 140, 20).m_253136_());

        mouseButton = m_142416_(Button.m_253074_(Component.m_237113_("Special Grade Mouse"), btn -> selectMouse())
                .m_252987_(gl + 18, gt + 148, 140, 20).m_253136_());

        // Prev and Next pass page ± 1 unclamped and setPage clamps it, so pressing again at either
        // end leaves the page unchanged.
        previousButton = m_142416_(Button.m_253074_(Component.m_237113_("< Prev"), btn -> setPage(page - 1))
                .m_252987_(gl + PANEL_W - 140, gt + PANEL_H - 34, 54, 20).m_253136_());

        nextButton = m_142416_(Button.m_253074_(Component.m_237113_("Next >"), btn -> setPage(page + 1))
                .m_252987_(gl + PANEL_W - 80, gt + PANEL_H - 34, 60, 20).m_253136_());

        backButton = m_142416_(Button.m_253074_(Component.m_237113_("< Back"), btn -> m_7379_())
                .m_252987_(gl + 18, gt + PANEL_H - 34, 60, 20).m_253136_());

        // Must come after all six buttons are assigned, because setPage writes flags on each of
        // them.
        setPage(page);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        drawPanel(g, gl, gt, PANEL_W, PANEL_H);
        drawWrappedText(g, Component.m_237113_("Hyper Kaisen Techniques"), gl + 18, gt + 8, 300, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Select a custom addon technique"), gl + 18, gt + 24, 300, SOFT, false, 2);
        // With page = 0 this reads "Page 1/2", drawn at gl + 282 in a 40 px width that ends before
        // the panel edge.
        drawWrappedText(g, Component.m_237113_("Page " + (page + 1) + "/2"), gl + PANEL_W - 54, gt + 8, 40, FOOTER, true, 1);

        boolean firstPage = page == 0;
        // Cards and descriptions are drawn only on page 0; page 1 gets just the panel, headings
        // and footer.
        if (firstPage) {
            drawCard(g, gl + 14, gt + 52, 308, 36);
            drawWrappedText(g, Component.m_237113_("Support technique that buffs allies with CE and damage"), gl + 166, gt + 58, 148, MUTED, false, 2);

            drawCard(g, gl + 14, gt + 96, 308, 36);
            drawWrappedText(g, Component.m_237113_("Uses the cursed spirit's impact wave and energy barrage"), gl + 166, gt + 102, 148, MUTED, false, 2);

            drawCard(g, gl + 14, gt + 140, 308, 36);
            drawWrappedText(g, Component.m_237113_("Summons attack rats and uses two large rat explosion finishers"), gl + 166, gt + 146, 148, MUTED, false, 2);
        }

        drawFooter(g);

        super.m_88315_(g, mx, my, pt);
    }

    /**
     * All three select methods differ only in the action id. Each sends its packet before calling
     * m_6915_ and m_7379_.
     */
    private void selectUtahime() {
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_SELECT_UTAHIME));
        Minecraft.m_91087_().f_91074_.m_6915_();
        m_7379_();
    }

    private void selectInsect() {
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_SELECT_INSECT));
        Minecraft.m_91087_().f_91074_.m_6915_();
        m_7379_();
    }

    private void selectMouse() {
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_SELECT_MOUSE));
        Minecraft.m_91087_().f_91074_.m_6915_();
        m_7379_();
    }

    private void setPage(int newPage) {
        // Clamp example: newPage = -1 becomes 0, and 2 becomes 1.
        page = Math.max(0, Math.min(1, newPage));
        boolean firstPage = page == 0;
        // The technique buttons' f_93624_ follows firstPage. Prev and Next set f_93623_ in
        // opposite senses: on page 0 only Next has it set, and on page 1 only Prev.
        utahimeButton.f_93624_ = firstPage;
        insectButton.f_93624_ = firstPage;
        mouseButton.f_93624_ = firstPage;
        previousButton.f_93623_ = !firstPage;
        nextButton.f_93623_ = firstPage;
        backButton.f_93624_ = true;
    }

    private void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x + 6, y + 7, x + w + 6, y + h + 7, SHADOW);
        g.m_280509_(x, y, x + w, y + h, PANEL_OUTER);
        g.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, PANEL_INNER);
        // The divider sits at y + 48, 6 px higher than in HyperKaisenScreen, below the two heading
        // lines drawn at gt + 8 and gt + 24.
        g.m_280509_(x, y, x + w, y + 3, PURPLE);
        g.m_280509_(x + 18, y + 48, x + w - 18, y + 49, PURPLE_DIM);
    }

    private void drawCard(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x, y, x + w, y + h, CARD_BG);
        g.m_280509_(x, y, x + 5, y + h, PURPLE);
        g.m_280509_(x + 5, y, x + w, y + 1, PURPLE_DIM);
        g.m_280509_(x + 5, y + h - 1, x + w, y + h, 0x66253043);
    }

    private void drawFooter(GuiGraphics g) {
        g.m_280614_(f_96547_, Component.m_237113_("made by: modauthor").m_130940_(ChatFormatting.BOLD), 8, f_96544_ - 12, FOOTER, false);
    }

    /**
     * Wraps like HyperKaisenScreen.drawWrappedText. The descriptions pass maxLines 2, so their
     * text is cut after the second line.
     */
    private void drawWrappedText(GuiGraphics g, Component text, int x, int y, int width, int color, boolean bold, int maxLines) {
        Component component = bold ? text.m_6881_().m_130940_(ChatFormatting.BOLD) : text;
        List<FormattedCharSequence> lines = f_96547_.m_92923_(component, width);
        int lineCount = Math.min(lines.size(), maxLines);
        for (int i = 0; i < lineCount; i++) {
            g.m_280649_(f_96547_, lines.get(i), x, y + (i * 10), color, false);
        }
    }

    /**
     * Declared after the methods that read them; as static final constants, their position does
     * not affect those reads.
     */
    private static final int SOFT = 0xFFBAC7E5;
    private static final int WHITE = 0xFFF7F8FF;
    private static final int MUTED = 0xFF7C8AA6;
    private static final int FOOTER = 0xFFCCB37A;

    @Override
    public boolean m_7043_() {
        return false;
    }
}
