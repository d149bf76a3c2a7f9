/*
 * Draws a centered control panel with two tabs and two status cards, and turns the first card's
 * button and the second tab into actions. m_7856_ computes the panel origin gl/gt, requests a sync
 * from the server and builds the auto-RCT button. m_88315_ reads the AddonClientData flags on
 * every frame to choose badges, status text and button state, so flag changes show up on the next
 * frame without reopening the screen. The button flips the client flag and sends a toggle action,
 * and clicking the second tab's painted rectangle switches to BindingVowScreen.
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

public class HyperKaisenScreen extends Screen {

    /**
     * Panel size in pixels. gl and gt center the panel, and every other position in the file is an
     * offset from gl/gt.
     */
    private static final int PANEL_W = 336;
    private static final int PANEL_H = 228;
    /**
     * Both tabs share this size. The second tab's x (gl + 18 + TAB_W + 10 = gl + 156) is worked
     * out separately in m_88315_ and m_6375_, so the paint and the hit box only stay aligned if
     * both places use these constants.
     */
    private static final int TAB_W = 128;
    private static final int TAB_H = 22;

    /**
     * Colors are ARGB ints with alpha in the top byte, so the *_DIM variants (alpha 0x55) draw the
     * same hue at about one third opacity.
     */
    private static final int SHADOW = 0x66000000;
    private static final int PANEL_OUTER = 0xF0101625;
    private static final int PANEL_INNER = 0xEE09101C;
    private static final int CARD_BG = 0xD0121A2B;
    private static final int CARD_BG_ALT = 0xD0141121;

    private static final int CYAN = 0xFF33E8FF;
    private static final int CYAN_DIM = 0x5533E8FF;
    private static final int PURPLE = 0xFFAC7CFF;
    private static final int PURPLE_DIM = 0x55AC7CFF;
    private static final int GOLD = 0xFFFFC857;
    private static final int GOLD_DIM = 0x55FFC857;
    private static final int GREEN = 0xFF57F2B4;
    private static final int RED = 0xFFFF788C;
    private static final int WHITE = 0xFFF7F8FF;
    private static final int SOFT = 0xFFBAC7E5;
    private static final int MUTED = 0xFF7C8AA6;
    private static final int FOOTER = 0xFFCCB37A;

    /**
     * Panel top-left corner, written in m_7856_ and read by every draw and hit-test call, so it is
     * only meaningful after m_7856_ has run.
     */
    private int gl;
    private int gt;

    /**
     * Kept as a field so m_88315_ can update its flags and label each frame from ruleRCT and
     * autoRCT.
     */
    private Button autoRctBtn;

    public HyperKaisenScreen() {
        super(Component.m_237113_("Hyper Kaisen"));
    }

    @Override
    protected void m_7856_() {
        // Centering example: with f_96543_ = 480, gl = (480 - 336) / 2 = 72; a value below 336
        // makes gl negative.
        gl = (f_96543_ - PANEL_W) / 2;
        gt = (f_96544_ - PANEL_H) / 2;

        // The sync request is sent every time init runs, which includes window resizes, not only the first
        // open.
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_REQUEST_SYNC));

        // Flips the client flag before sending, so autoRctButtonText shows the new state on the
        // next frame without a server reply. The button sits at x = gl + 218, right of the card
        // text, which spans gl + 30 to gl + 208 (cardX + 14, width cardW - 126 = 178).
        autoRctBtn = Button.m_253074_(autoRctButtonText(), btn -> {
            AddonClientData.autoRCT = !AddonClientData.autoRCT;
            // The toggle action carries no value; the server side is expected to toggle in step with the
            // client flag.
            send(ModPackets.ACTION_TOGGLE_AUTO_RCT);
        }).m_252987_(gl + PANEL_W - 118, gt + 108, 96, 20).m_253136_();

        m_142416_(autoRctBtn);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Later fills paint over earlier ones, so the panel, tabs, cards and badges come first and
        // super.m_88315_ runs last, keeping anything it draws on top.
        m_280273_(g);
        drawPanel(g, gl, gt, PANEL_W, PANEL_H, CYAN, CYAN_DIM);
        drawTab(g, gl + 18, gt + 20, TAB_W, TAB_H, Component.m_237113_("Core Systems"), CYAN, CYAN_DIM, true);
        drawTab(g, gl + 18 + TAB_W + 10, gt + 20, TAB_W, TAB_H, Component.m_237113_("Binding Vows"), PURPLE, PURPLE_DIM, false);
        drawWrappedText(g, Component.m_237113_("Hyper Kaisen Control Menu"), gl + 18, gt + 8, 300, WHITE, true, 1);

        int cardX = gl + 16;
        // Cards are inset 16 px on each side: cardW = 336 - 32 = 304, spanning gl + 16 to gl +
        // 320.
        int cardW = PANEL_W - 32;
        drawCard(g, cardX, gt + 64, cardW, 94, CYAN, CYAN_DIM, CARD_BG);
        drawWrappedText(g, Component.m_237113_("Auto Reverse Cursed Technique"), cardX + 14, gt + 76, cardW - 126, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Keeps healing ready and respects the server rule without leaving combat."), cardX + 14, gt + 94, cardW - 126, SOFT, false, 3);

        // Checked every frame, so a change to ruleRCT after a sync switches between this branch
        // and the locked one without rebuilding the screen.
        if (AddonClientData.ruleRCT) {
            autoRctBtn.f_93624_ = true;
            autoRctBtn.f_93623_ = true;
            autoRctBtn.m_93666_(autoRctButtonText());
            // autoRCT true gives a green ONLINE badge, and false gives a gold STANDBY badge.
            drawBadge(g, cardX + 14, gt + 132, 74, 16, AddonClientData.autoRCT ? Component.m_237113_("ONLINE") : Component.m_237113_("STANDBY"), AddonClientData.autoRCT ? GREEN : GOLD, 0x55222F44);
            drawWrappedText(g, autoRctStatusText(), cardX + 96, gt + 135, cardW - 112, WHITE, true, 1);
        } else {
            // The locked badge is 66 px wide instead of 74, so its message starts at cardX + 88
            // with width cardW - 104, not at cardX + 96.
            autoRctBtn.f_93624_ = false;
            drawBadge(g, cardX + 14, gt + 132, 66, 16, Component.m_237113_("LOCKED"), RED, 0x552B1620);
            drawWrappedText(g, Component.m_237113_("Disabled by server gamerule."), cardX + 88, gt + 135, cardW - 104, WHITE, true, 1);
        }

        drawCard(g, cardX, gt + 166, cardW, 32, PURPLE, PURPLE_DIM, CARD_BG_ALT);
        drawWrappedText(g, Component.m_237113_("Binding Vows and Blood Exchange"), cardX + 14, gt + 175, cardW - 126, WHITE, true, 1);
        // Right-aligned badge from gl + 232 to gl + 310, ending 26 px inside the panel's right
        // edge at gl + 336.
        drawBadge(g, gl + PANEL_W - 104, gt + 174, 78, 16, bindingVowSummaryText(), bindingVowSummaryColor(), 0x55222F44);
        drawFooter(g);

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The second tab is not a widget. Clicks are hit-tested against the same rectangle that
        // drawTab paints for it.
        if (isInside(mouseX, mouseY, gl + 18 + TAB_W + 10, gt + 20, TAB_W, TAB_H)) {
            Minecraft.m_91087_().m_91152_(new BindingVowScreen(this));
            // Returning true keeps the click from reaching super.m_6375_, so nothing else under
            // the tab area handles it as well.
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawPanel(GuiGraphics g, int x, int y, int w, int h, int accent, int accentDim) {
        // The shadow is the panel rectangle shifted 6 right and 7 down. It is drawn first, so the
        // outer fill covers all of it except the right and bottom edges.
        g.m_280509_(x + 6, y + 7, x + w + 6, y + h + 7, SHADOW);
        g.m_280509_(x, y, x + w, y + h, PANEL_OUTER);
        // The 2 px inset leaves a PANEL_OUTER border, and the 3 px top accent and the 1 px divider
        // at y + 54 are drawn after it so they stay visible.
        g.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, PANEL_INNER);
        g.m_280509_(x, y, x + w, y + 3, accent);
        g.m_280509_(x + 18, y + 54, x + w - 18, y + 55, accentDim);
    }

    private void drawTab(GuiGraphics g, int x, int y, int w, int h, Component label, int accent, int accentDim, boolean active) {
        // An active tab uses the dim accent as its fill and the full accent for a 3 px bottom bar.
        // An inactive tab uses fixed greys, so the accent arguments only matter when active is
        // true.
        g.m_280509_(x, y, x + w, y + h, active ? accentDim : 0xAA141B2C);
        g.m_280509_(x, y + h - 3, x + w, y + h, active ? accent : 0xFF2E3951);
        g.m_280653_(f_96547_, label.m_6881_().m_130940_(ChatFormatting.BOLD), x + w / 2, y + 7, active ? WHITE : SOFT);
    }

    private void drawCard(GuiGraphics g, int x, int y, int w, int h, int accent, int accentDim, int background) {
        g.m_280509_(x, y, x + w, y + h, background);
        g.m_280509_(x, y, x + 5, y + h, accent);
        g.m_280509_(x + 5, y, x + w, y + 1, accentDim);
        g.m_280509_(x + 5, y + h - 1, x + w, y + h, 0x66253043);
    }

    private void drawBadge(GuiGraphics g, int x, int y, int w, int h, Component text, int accent, int background) {
        g.m_280509_(x, y, x + w, y + h, background);
        g.m_280509_(x, y, x + 2, y + h, accent);
        // The text is centered on x + w / 2 and drawn in the accent color, matching the 2 px left
        // stripe.
        g.m_280653_(f_96547_, text.m_6881_().m_130940_(ChatFormatting.BOLD), x + w / 2, y + 4, accent);
    }

    private void drawFooter(GuiGraphics g) {
        // Anchored to the window (x 8, y f_96544_ - 12) rather than to gl/gt, so it does not move
        // with the panel.
        g.m_280614_(f_96547_, Component.m_237113_("made by: modauthor").m_130940_(ChatFormatting.BOLD), 8, f_96544_ - 12, FOOTER, false);
    }

    private void drawWrappedText(GuiGraphics g, Component text, int x, int y, int width, int color, boolean bold, int maxLines) {
        Component component = bold ? text.m_6881_().m_130940_(ChatFormatting.BOLD) : text;
        List<FormattedCharSequence> lines = f_96547_.m_92923_(component, width);
        int lineCount = Math.min(lines.size(), maxLines);
        for (int i = 0; i < lineCount; i++) {
            g.m_280649_(f_96547_, lines.get(i), x, y + (i * 10), color, false);
        }
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Half-open bounds: a point exactly on x + w or y + h is outside, so two rectangles that
        // touch never both claim it.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private Component autoRctButtonText() {
        return Component.m_237113_(AddonClientData.autoRCT ? "Disable" : "Enable");
    }

    /**
     * The checks run in order. autoRCT off wins even with no player; otherwise a null f_91074_
     * gives the waiting message, and only then are m_21223_ and m_21233_ compared.
     */
    private Component autoRctStatusText() {
        Minecraft mc = Minecraft.m_91087_();
        if (!AddonClientData.autoRCT) {
            return Component.m_237113_("Auto RCT is currently offline.");
        }
        if (mc.f_91074_ == null) {
            return Component.m_237113_("Waiting for player data.");
        }
        if (mc.f_91074_.m_21223_() < mc.f_91074_.m_21233_()) {
            return Component.m_237113_("Healing is actively ready.");
        }
        return Component.m_237113_("Armed and waiting for damage.");
    }

    /**
     * Counts the four vows plus blood exchange, giving 0 to 5. With vow1 and blood exchange active
     * the badge reads "2 ACTIVE", and with none it reads "READY". A false ruleBindingVow returns
     * "DISABLED" whatever the other flags are.
     */
    private Component bindingVowSummaryText() {
        if (!AddonClientData.ruleBindingVow) {
            return Component.m_237113_("DISABLED");
        }

        int activeCount = 0;
        if (AddonClientData.vow1Active) activeCount++;
        if (AddonClientData.vow2Active) activeCount++;
        if (AddonClientData.vow3Active) activeCount++;
        if (AddonClientData.vow4Active) activeCount++;
        if (AddonClientData.bloodExchangeActive) activeCount++;

        return activeCount > 0 ? Component.m_237113_(activeCount + " ACTIVE") : Component.m_237113_("READY");
    }

    /**
     * Uses the same precedence as bindingVowSummaryText so text and color agree: RED with
     * DISABLED, PURPLE with any count, GOLD with READY.
     */
    private int bindingVowSummaryColor() {
        if (!AddonClientData.ruleBindingVow) {
            return RED;
        }
        if (AddonClientData.vow1Active || AddonClientData.vow2Active || AddonClientData.vow3Active || AddonClientData.vow4Active || AddonClientData.bloodExchangeActive) {
            return PURPLE;
        }
        return GOLD;
    }

    /**
     * Only the toggle goes through this helper; m_7856_ builds its sync packet inline.
     */
    private void send(int action) {
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(action));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
