/*
 * Drives the plug-in's inventory windows through simulated clicks: the paged /kmi gui list, the
 * previews opened from it, the restore menu reached from a preview, and the chat prompt that picks
 * another player. It also checks that windows opened by two players at once keep separate state.
 */
package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class WindowTest extends StandInTest {

    /**
     * Leaves Steve with a one-stone snapshot and later bread in slot 1, and Alex with bread in
     * slot 5. It then clicks slot 53 of the preview to open the restore menu.
     */
    private String openRestoreMenu() {
        run("join Steve", "join Alex", "give Steve 0 stone", "cmd Steve /si", "give Steve 1 bread", "give Alex 5 bread");
        return run("cmd Steve /ri preview " + saved("Steve").get(0).getUuid(), "click Steve 53", "view Steve");
    }

    @Test
    void guiPagesOpenPreviewsAndGoBack() {
        run("join Steve");
        // 37 snapshots overflow one page: page 0 fills slots 0 to 35, and page 1 holds the 37th
        // alone in slot 0.
        run(Collections.nCopies(37, "cmd Steve /si").toArray(String[]::new));
        String out = run("cmd Steve /kmi gui", "view Steve");
        assertTrue(out.startsWith("Page 0\n") && out.contains("\n35: CHEST") && out.contains("\n52: NAME_TAG \"Next\""), out);
        out = run("click Steve 52", "view Steve");
        assertTrue(out.startsWith("Page 1\n0: CHEST") && out.contains("\n46: ARROW \"Previous\""), out);
        assertFalse(out.contains("\n1: CHEST") || out.contains("\n52: "), out);
        // Slot 0 opens that snapshot's preview. Its back button at 51 returns to the page it came
        // from, here page 1.
        assertTrue(run("click Steve 0", "view Steve").startsWith("Preview\n"));
        assertTrue(run("click Steve 51", "view Steve").startsWith("Page 1\n"));
    }

    @Test
    void windowsOfTwoPlayersStayApart() {
        // Alex closing his window must not disturb Steve's, so Steve's click on slot 0 still opens
        // a preview.
        run("join Steve", "join Alex", "cmd Steve /si", "cmd Alex /si", "cmd Alex /si", "cmd Steve /kmi gui", "cmd Alex /kmi gui", "close Alex");
        assertTrue(run("click Steve 0", "view Steve").startsWith("Preview\n"));
        // Alex opens a list and clicks while Steve is in a preview. Steve going back gets his own
        // page with one chest, while Alex sees his own preview.
        String out = run("cmd Alex /kmi gui", "click Alex 0", "click Steve 51", "view Steve", "view Alex");
        assertTrue(out.startsWith("Page 0\n0: CHEST") && !out.contains("\n1: CHEST") && out.contains("\nPreview\n"), out);
    }

    @Test
    void restoreItToMe() {
        assertTrue(openRestoreMenu().startsWith("Restore ?\n"));
        // Slot 13 restores the snapshot to Steve himself: a level-up sound plays, only the stone
        // is left, and the window closes.
        String out = run("click Steve 13", "inv Steve", "view Steve");
        assertTrue(out.equals("[Steve] sound ENTITY_PLAYER_LEVELUP\n0: STONE\nno window open\n"), out);
    }

    @Test
    void choosePlayerInChat() {
        openRestoreMenu();
        // Slot 15 asks for a name in chat. A wrong name asks again, and a right one restores to
        // that player. None of these lines is broadcast as chat.
        String out = run("click Steve 15", "chat Steve Nobody", "chat Steve alex", "inv Alex");
        assertTrue(out.contains("[Steve] Invalid player name ! try another one\n"), out);
        assertTrue(out.endsWith("[Steve] Inventory restored for player 'Alex'\n[Alex] Your inventory has been restored !\n0: STONE\n"), out);
        assertFalse(out.contains("<Steve>"), out);
        openRestoreMenu();
        // "cancel" ends the prompt, and the next message goes to chat as usual, seen by both
        // players.
        out = run("click Steve 15", "chat Steve cancel", "chat Steve hi");
        assertTrue(out.contains("[Steve] cancelled\n[Steve] <Steve> hi\n[Alex] <Steve> hi\n"), out);
    }
}
