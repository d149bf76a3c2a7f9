/*
 * Draws the binding-vow panel and turns its button clicks into action packets for the server. Each
 * frame first recomputes every button's enabled state and label from the static fields of
 * AddonClientData, then paints the panel, the header tabs and five cards, with badges and status
 * lines taken from the same fields, and lets the parent class draw the buttons last. m_7856_
 * places the buttons and m_88315_ draws the cards, both starting at gt + 72 and stepping down by
 * the same amounts, so buttons line up with their cards only while the two sequences match.
 * Clicking the Core Systems tab returns to the screen passed in.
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

public class BindingVowScreen extends Screen {

    /**
     * The panel is centred, so on a screen smaller than 432 by 430 gl or gt goes negative. The
     * last card ends at gt + 72 + 70 + 78 + 78 + 70 + 62 = gt + 430, exactly the panel's bottom.
     */
    private static final int PANEL_W = 432;
    private static final int PANEL_H = 430;

    private static final int TAB_W = 128;
    private static final int TAB_H = 22;
    private static final int GAP = 8;

    /**
     * A button is 20 tall, so placing it 21 below the top of a short card or 25 below a tall one
     * leaves equal space above and below (21 + 20 + 21 = 62, 25 + 20 + 25 = 70).
     */
    private static final int BUTTON_W = 88;
    private static final int CARD_SHORT_H = 62;
    private static final int CARD_TALL_H = 70;

    /** Colors are packed ARGB ints. */
    private static final int SHADOW = 0x66000000;
    private static final int PANEL_OUTER = 0xF0141122;
    private static final int PANEL_INNER = 0xEE0D0916;
    private static final int CARD_BG = 0xD0131929;
    private static final int WHITE = 0xFFF8F3FF;
    private static final int SOFT = 0xFFD4C7EE;
    private static final int MUTED = 0xFFA38EBE;
    private static final int PURPLE = 0xFFA96EFF;
    /**
     * Each _DIM colour keeps the RGB of its bright pair with alpha 0x55; they fill active tabs and
     * draw card top lines and the header divider.
     */
    private static final int PURPLE_DIM = 0x55A96EFF;
    private static final int CYAN = 0xFF35E3FF;
    private static final int CYAN_DIM = 0x5535E3FF;
    private static final int GOLD = 0xFFFFC857;
    private static final int GOLD_DIM = 0x55FFC857;
    private static final int RED = 0xFFFF788C;
    private static final int RED_DIM = 0x55FF788C;
    private static final int GREEN = 0xFF5AF0B7;
    private static final int GREEN_DIM = 0x555AF0B7;
    private static final int FOOTER = 0xFFCCB37A;

    /**
     * Screen to return to when the Core Systems tab is clicked.
     */
    private final Screen parent;

    /**
     * Left and top of the centred panel, set in m_7856_ and reused by drawing and click testing;
     * they stay 0 until m_7856_ runs.
     */
    private int gl;
    private int gt;

    /**
     * Kept so updateButtons can change each button's enabled flag and label every frame.
     */
    private Button vow1Btn;
    private Button vow2Btn;
    private Button vow3Btn;
    private Button vow4Btn;
    private Button bloodExchangeBtn;

    public BindingVowScreen(Screen parent) {
        super(Component.m_237113_("Binding Vows"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Paired with PANEL_W and PANEL_H: with f_96543_ = 854 and f_96544_ = 480 this gives gl =
        // (854 - 432) / 2 = 211 and gt = (480 - 430) / 2 = 25.
        gl = (f_96543_ - PANEL_W) / 2;
        gt = (f_96544_ - PANEL_H) / 2;

        int cardX = gl + 16;
        int cardW = PANEL_W - 32;
        // The button sits 14 from the card's right edge: gl + 16 + 400 - 88 - 14 = gl + 314.
        int buttonX = cardX + cardW - BUTTON_W - 14;
        int cardY = gt + 72;

        // The local flag flips at once, so the label and badge show the new state on the next
        // frame, and the toggle action then goes to the server.
        vow1Btn = this.m_142416_(Button.m_253074_(Component.m_237113_("Enable"), b -> {
            AddonClientData.vow1Active = !AddonClientData.vow1Active;
            send(ModPackets.ACTION_TOGGLE_VOW1);
        }).m_252987_(buttonX, cardY + 21, BUTTON_W, 20).m_253136_());

        // Card 1 is drawn 62 tall, but this step of CARD_TALL_H (70) equals CARD_SHORT_H + GAP, so
        // the gap stays 8; m_88315_ uses the same step.
        cardY += CARD_TALL_H;

        vow2Btn = this.m_142416_(Button.m_253074_(Component.m_237113_("Commit"), b -> {
            // A click commits the vow, or releases it only once the free-CE timer has run out;
            // while the timer is running a click does nothing.
            if (!AddonClientData.vow2Active) {
                // Unlike the toggles, vow 2 and vow 3 change no local flag here; only the action
                // is sent, and the display keeps its old state until AddonClientData changes.
                send(ModPackets.ACTION_ACTIVATE_VOW2);
            } else if (AddonClientData.vow2Timer <= 0) {
                send(ModPackets.ACTION_DEACTIVATE_VOW2);
            }
        }).m_252987_(buttonX, cardY + 25, BUTTON_W, 20).m_253136_());

        cardY += CARD_TALL_H + GAP;

        vow3Btn = this.m_142416_(Button.m_253074_(Component.m_237113_("Start"), b -> {
            // Repeats the readiness test from updateButtons, so a click only sends the start action
            // when the vow is idle, unlocked and off cooldown.
            if (!AddonClientData.vow3Active && AddonClientData.vow3LockTimer <= 0 && AddonClientData.vow3Cooldown <= 0) {
                send(ModPackets.ACTION_ACTIVATE_VOW3);
            }
        }).m_252987_(buttonX, cardY + 25, BUTTON_W, 20).m_253136_());

        cardY += CARD_TALL_H + GAP;

        // Same flip-then-send pattern as vow 1.
        vow4Btn = this.m_142416_(Button.m_253074_(Component.m_237113_("Enable"), b -> {
            AddonClientData.vow4Active = !AddonClientData.vow4Active;
            send(ModPackets.ACTION_TOGGLE_VOW4);
        }).m_252987_(buttonX, cardY + 21, BUTTON_W, 20).m_253136_());

        // After card 4 the step is CARD_SHORT_H + GAP, 70, the same value m_88315_ adds as
        // CARD_TALL_H at this point.
        cardY += CARD_SHORT_H + GAP;

        // Same flip-then-send pattern as vow 1.
        bloodExchangeBtn = this.m_142416_(Button.m_253074_(Component.m_237113_("Enable"), b -> {
            AddonClientData.bloodExchangeActive = !AddonClientData.bloodExchangeActive;
            send(ModPackets.ACTION_TOGGLE_BLOOD_EXCHANGE);
        }).m_252987_(buttonX, cardY + 21, BUTTON_W, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The background goes first and super.m_88315_ goes last, so the widgets are drawn over
        // the panel and cards.
        this.m_280273_(g);

        // Buttons are updated before anything is drawn, so their state matches the fields the
        // badges read in the same frame.
        updateButtons();

        drawPanel(g, gl, gt, PANEL_W, PANEL_H);
        drawTab(g, gl + 18, gt + 20, TAB_W, TAB_H, Component.m_237113_("Core Systems"), CYAN, CYAN_DIM, false);
        drawTab(g, gl + 18 + TAB_W + 10, gt + 20, TAB_W, TAB_H, Component.m_237113_("Binding Vows"),
                PURPLE, PURPLE_DIM, true);

        drawWrappedText(g, Component.m_237113_("Binding Vow Registry"), gl + 18, gt + 8, PANEL_W - 36, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Trade safety, output and recovery for sharper cursed-energy control."),
                gl + 18, gt + 48, PANEL_W - 36, SOFT, false, 2);

        int cardX = gl + 16;
        int cardW = PANEL_W - 32;
        // The text column is 400 - 88 - 42 = 270 wide and the badge starts at gl + 226, so a
        // 74-wide badge ends at gl + 300 and an 88-wide one at gl + 314, where the button begins.
        int textW = cardW - BUTTON_W - 42;
        int badgeX = cardX + cardW - BUTTON_W - 102;
        int cardY = gt + 72;

        drawCard(g, cardX, cardY, cardW, CARD_SHORT_H, GOLD, GOLD_DIM);
        drawWrappedText(g, Component.m_237113_("Fragile Vessel"), cardX + 14, cardY + 10, textW, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Lower your durability ceiling in exchange for stronger immediate pressure."),
                cardX + 14, cardY + 26, textW, SOFT, false, 3);
        drawBadge(g, badgeX, cardY + 10, 74, 16,
                AddonClientData.vow1Active ? Component.m_237113_("ACTIVE") : Component.m_237113_("OFF"),
                AddonClientData.vow1Active ? GREEN : MUTED,
                0x55222F44);

        cardY += CARD_TALL_H;

        drawCard(g, cardX, cardY, cardW, CARD_TALL_H, RED, RED_DIM);
        drawWrappedText(g, Component.m_237113_("Exchange of Survival"), cardX + 14, cardY + 10, textW, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Commit to a harsh recovery clause to gain a temporary period of free cursed energy."),
                cardX + 14, cardY + 26, textW, SOFT, false, 4);
        drawBadge(g, badgeX, cardY + 10, 88, 16, vow2BadgeText(), vow2BadgeColor(), 0x55222F44);
        drawWrappedText(g, vow2StatusText(), cardX + 14, cardY + 52, textW, WHITE, true, 1);

        cardY += CARD_TALL_H + GAP;

        drawCard(g, cardX, cardY, cardW, CARD_TALL_H, CYAN, CYAN_DIM);
        drawWrappedText(g, Component.m_237113_("Burst Window"), cardX + 14, cardY + 10, textW, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Open a short offensive window, then accept lockout and cooldown when the burst ends."),
                cardX + 14, cardY + 26, textW, SOFT, false, 4);
        drawBadge(g, badgeX, cardY + 10, 88, 16, vow3BadgeText(), vow3BadgeColor(), 0x55222F44);
        drawWrappedText(g, vow3StatusText(), cardX + 14, cardY + 52, textW, WHITE, true, 1);

        cardY += CARD_TALL_H + GAP;

        drawCard(g, cardX, cardY, cardW, CARD_SHORT_H, GREEN, GREEN_DIM);
        drawWrappedText(g, Component.m_237113_("Steady Output"), cardX + 14, cardY + 10, textW, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("A safer sustained-state vow for players who want consistency over spikes."),
                cardX + 14, cardY + 26, textW, SOFT, false, 3);
        drawBadge(g, badgeX, cardY + 10, 74, 16,
                AddonClientData.vow4Active ? Component.m_237113_("ACTIVE") : Component.m_237113_("OFF"),
                AddonClientData.vow4Active ? GREEN : MUTED,
                0x55222F44);

        // CARD_TALL_H here equals CARD_SHORT_H + GAP, matching the step used in m_7856_.
        cardY += CARD_TALL_H;

        drawCard(g, cardX, cardY, cardW, CARD_SHORT_H, PURPLE, PURPLE_DIM);
        drawWrappedText(g, Component.m_237113_("Blood Exchange"), cardX + 14, cardY + 10, textW, WHITE, true, 1);
        drawWrappedText(g, Component.m_237113_("Trade blood and risk for a sharper resource cycle during extended fights."),
                cardX + 14, cardY + 26, textW, SOFT, false, 3);
        drawBadge(g, badgeX, cardY + 10, 86, 16,
                AddonClientData.bloodExchangeActive ? Component.m_237113_("EXCHANGE") : Component.m_237113_("OFF"),
                AddonClientData.bloodExchangeActive ? RED : MUTED,
                0x55222F44);

        // updateButtons has already disabled every button when the rule is off; this line only
        // tells the player why.
        if (!AddonClientData.ruleBindingVow) {
            drawWrappedText(g, Component.m_237113_("Binding Vows are disabled by server gamerule."), gl + 18, gt + PANEL_H - 22,
                    PANEL_W - 36, RED, true, 1);
        }

        drawFooter(g);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the Core Systems tab is tested, using the same rectangle drawTab paints; returning
        // true keeps the click from reaching the buttons.
        if (isInside(mouseX, mouseY, gl + 18, gt + 20, TAB_W, TAB_H)) {
            Minecraft.m_91087_().m_91152_(parent);
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void updateButtons() {
        // Every button is disabled while the ruleBindingVow mirror is false.
        boolean enabled = AddonClientData.ruleBindingVow;
        // hasAnyActiveVow counts the button's own vow too, so each test reads "own vow active, or
        // no vow active": only one vow can be started from here, and the active one stays usable.
        // With vow 4 on, vow 1's button is disabled and vow 4's stays enabled.
        boolean anotherVowActive = hasAnyActiveVow();

        vow1Btn.f_93623_ = enabled && (AddonClientData.vow1Active || !anotherVowActive);
        vow1Btn.m_93666_(Component.m_237113_(AddonClientData.vow1Active ? "Disable" : "Enable"));

        // Vow 2 is also locked while its timer counts down, so it cannot be released mid-charge,
        // and during its cooldown, as vow 3 is.
        vow2Btn.f_93623_ = enabled && (AddonClientData.vow2Active || !anotherVowActive)
                && (!AddonClientData.vow2Active || AddonClientData.vow2Timer <= 0)
                && (AddonClientData.vow2Active || AddonClientData.vow2Cooldown <= 0);
        if (!AddonClientData.vow2Active) {
            vow2Btn.m_93666_(Component.m_237113_("Commit"));
        } else if (AddonClientData.vow2Timer > 0) {
            vow2Btn.m_93666_(Component.m_237113_("Charging"));
        } else {
            vow2Btn.m_93666_(Component.m_237113_("Release"));
        }

        // Vow 3 can be started only when it is idle, unlocked, off cooldown and no vow is active;
        // while it is active the button stays enabled and reads Active.
        boolean vow3Ready = enabled && !AddonClientData.vow3Active
                && AddonClientData.vow3LockTimer <= 0
                && AddonClientData.vow3Cooldown <= 0
                && !anotherVowActive;
        vow3Btn.f_93623_ = enabled && (AddonClientData.vow3Active || vow3Ready);
        vow3Btn.m_93666_(Component.m_237113_(AddonClientData.vow3Active ? "Active" : "Start"));

        vow4Btn.f_93623_ = enabled && (AddonClientData.vow4Active || !anotherVowActive);
        vow4Btn.m_93666_(Component.m_237113_(AddonClientData.vow4Active ? "Disable" : "Enable"));

        bloodExchangeBtn.f_93623_ = enabled && (AddonClientData.bloodExchangeActive || !anotherVowActive);
        bloodExchangeBtn.m_93666_(Component.m_237113_(AddonClientData.bloodExchangeActive ? "Disable" : "Enable"));
    }

    /**
     * True if any of the five flags is set, including the vow whose button is being checked.
     */
    private boolean hasAnyActiveVow() {
        return AddonClientData.vow1Active || AddonClientData.vow2Active || AddonClientData.vow3Active
                || AddonClientData.vow4Active || AddonClientData.bloodExchangeActive;
    }

    /**
     * Draws a shadow offset 6 right and 7 down, the outer fill, an inner fill inset by 2, a
     * 3-pixel purple top strip and a 1-pixel divider 54 below the top between 18-pixel margins.
     */
    private void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x + 6, y + 7, x + w + 6, y + h + 7, SHADOW);
        g.m_280509_(x, y, x + w, y + h, PANEL_OUTER);
        g.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, PANEL_INNER);
        g.m_280509_(x, y, x + w, y + 3, PURPLE);
        g.m_280509_(x + 18, y + 54, x + w - 18, y + 55, PURPLE_DIM);
    }

    /**
     * An active tab gets the dim accent fill, an accent underline and white text; an inactive one
     * uses fixed dark colours and SOFT text. The bold label is centred on x + w / 2.
     */
    private void drawTab(GuiGraphics g, int x, int y, int w, int h, Component label, int accent, int accentDim, boolean active) {
        g.m_280509_(x, y, x + w, y + h, active ? accentDim : 0xAA141B2C);
        g.m_280509_(x, y + h - 3, x + w, y + h, active ? accent : 0xFF2E3951);
        g.m_280653_(this.f_96547_, label.m_6881_().m_130940_(ChatFormatting.BOLD), x + w / 2, y + 7, active ? WHITE : SOFT);
    }

    /**
     * Card body with a 5-pixel accent bar on the left, a 1-pixel dim accent line along the top and
     * a 1-pixel dark line along the bottom.
     */
    private void drawCard(GuiGraphics g, int x, int y, int w, int h, int accent, int accentDim) {
        g.m_280509_(x, y, x + w, y + h, CARD_BG);
        g.m_280509_(x, y, x + 5, y + h, accent);
        g.m_280509_(x + 5, y, x + w, y + 1, accentDim);
        g.m_280509_(x + 5, y + h - 1, x + w, y + h, 0x66253043);
    }

    /**
     * Badge text is bold, centred and drawn in the accent colour, beside a 2-pixel accent bar on
     * the left edge.
     */
    private void drawBadge(GuiGraphics g, int x, int y, int w, int h, Component text, int accent, int background) {
        g.m_280509_(x, y, x + w, y + h, background);
        g.m_280509_(x, y, x + 2, y + h, accent);
        g.m_280653_(this.f_96547_, text.m_6881_().m_130940_(ChatFormatting.BOLD), x + w / 2, y + 4, accent);
    }

    private void drawFooter(GuiGraphics g) {
        // Placed against the screen's bottom-left corner rather than the panel.
        g.m_280614_(this.f_96547_, Component.m_237113_("made by: quillhaven").m_130940_(ChatFormatting.BOLD), 8, f_96544_ - 12, FOOTER, false);
    }

    /**
     * Wraps text to width and draws at most maxLines lines, 10 pixels apart, silently dropping the
     * rest. Text that wraps to 4 lines with maxLines 3 is drawn at y, y + 10 and y + 20; maxLines
     * 0 draws nothing.
     */
    private void drawWrappedText(GuiGraphics g, Component text, int x, int y, int width, int color, boolean bold, int maxLines) {
        Component component = text;
        if (bold) {
            component = component.m_6881_().m_130940_(ChatFormatting.BOLD);
        }

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(component, width);
        int lineCount = Math.min(lines.size(), maxLines);

        for (int i = 0; i < lineCount; i++) {
            g.m_280649_(this.f_96547_, lines.get(i), x, y + i * 10, color, false);
        }
    }

    /**
     * Half-open test: the left and top edges count, the right and bottom do not. For the tab at gl
     * + 18 with width 128, x = gl + 145.9 is inside and gl + 146 is not.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    /**
     * Checks run in order: active with time left, active with none, inactive on cooldown, then
     * ready. vow2BadgeColor and vow2StatusText follow the same order and must stay in step with
     * it.
     */
    private Component vow2BadgeText() {
        if (AddonClientData.vow2Active && AddonClientData.vow2Timer > 0) {
            return Component.m_237113_("FREE CE");
        }
        if (AddonClientData.vow2Active) {
            return Component.m_237113_("HALVED HP");
        }
        if (AddonClientData.vow2Cooldown > 0) {
            return Component.m_237113_("COOLDOWN");
        }
        return Component.m_237113_("READY");
    }

    /**
     * HALVED HP and READY share GOLD, so only the cooldown state shows red.
     */
    private int vow2BadgeColor() {
        if (AddonClientData.vow2Active && AddonClientData.vow2Timer > 0) {
            return GREEN;
        }
        if (AddonClientData.vow2Active) {
            return GOLD;
        }
        if (AddonClientData.vow2Cooldown > 0) {
            return RED;
        }
        return GOLD;
    }

    private Component vow2StatusText() {
        if (AddonClientData.vow2Active && AddonClientData.vow2Timer > 0) {
            // Integer division by 20, so a timer of 39 shows as 1s and anything under 20 shows as
            // 0s while still counting.
            return Component.m_237113_("Free CE for " + (AddonClientData.vow2Timer / 20) + "s");
        }
        if (AddonClientData.vow2Active) {
            return Component.m_237113_("Release the vow to restore your normal flow.");
        }
        if (AddonClientData.vow2Cooldown > 0) {
            return Component.m_237113_("Cooldown: " + (AddonClientData.vow2Cooldown / 20) + "s");
        }
        return Component.m_237113_("Ready to commit.");
    }

    /**
     * Priority is active, then lock, then cooldown, then ready, so LOCKED shows while lock and
     * cooldown both count down; the colour and status methods use the same order.
     */
    private Component vow3BadgeText() {
        if (AddonClientData.vow3Active) {
            return Component.m_237113_("BOOSTED");
        }
        if (AddonClientData.vow3LockTimer > 0) {
            return Component.m_237113_("LOCKED");
        }
        if (AddonClientData.vow3Cooldown > 0) {
            return Component.m_237113_("COOLDOWN");
        }
        return Component.m_237113_("READY");
    }

    private int vow3BadgeColor() {
        if (AddonClientData.vow3Active) {
            return GREEN;
        }
        if (AddonClientData.vow3LockTimer > 0 || AddonClientData.vow3Cooldown > 0) {
            return RED;
        }
        return CYAN;
    }

    private Component vow3StatusText() {
        if (AddonClientData.vow3Active) {
            return Component.m_237113_("Boost active for " + (AddonClientData.vow3Timer / 20) + "s");
        }
        if (AddonClientData.vow3LockTimer > 0) {
            return Component.m_237113_("Locked for " + (AddonClientData.vow3LockTimer / 20) + "s");
        }
        if (AddonClientData.vow3Cooldown > 0) {
            return Component.m_237113_("Cooldown: " + (AddonClientData.vow3Cooldown / 20) + "s");
        }
        return Component.m_237113_("Ready to start.");
    }

    /**
     * Wraps the action code in an ActionC2SPacket and sends it through
     * HyperkaisenaddonMod.PACKET_HANDLER; every button click on this screen ends here.
     */
    private void send(int action) {
        HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(action));
    }
}
