/*
 * Checks /ri output: the list of a player's snapshots, the preview window, restoring one snapshot,
 * and the errors and help. Snapshots are read back through saved(), whose index follows save
 * order, to get the uuid that the commands need.
 */
package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class RestoreCommandTest extends StandInTest {

    @Test
    void listShowsTwoEntriesALine() {
        // Two /si saves and one death make three snapshots. At two entries a line that gives two
        // lines, and the death snapshot at index 2 carries the hover shown.
        String out = run("join Steve", "give Steve 0 stone", "cmd Steve /si", "cmd Steve /si", "die Steve", "cmd Steve /ri list");
        assertEquals(2, out.lines().filter(line -> line.startsWith("[Steve]  - ")).count(), out);
        assertTrue(out.contains("hover: 1 slot(s) used | player die\n  click: RUN_COMMAND /ri preview " + saved("Steve").get(2).getUuid()), out);
    }

    @Test
    void previewShowsArmorBelowTheSeparator() {
        run("join Steve", "give Steve 0 stone", "give Steve 39 iron_helmet", "cmd Steve /si");
        String out = run("cmd Steve /ri preview " + saved("Steve").get(0).getUuid(), "view Steve");
        List<String> lines = out.lines().toList();
        assertEquals("Preview", lines.get(0));
        assertTrue(lines.contains("0: STONE") && lines.contains("48: IRON_HELMET"), out);
        assertTrue(lines.get(10).startsWith("44: BLACK_STAINED_GLASS_PANE"), out);
        assertFalse(out.contains("\n45: "), out);
        // Slot 51 is the back button and 52 is a head of the snapshot's owner.
        assertTrue(out.contains("\n51: CLAY_BALL \"Back\" []\n52: PLAYER_HEAD \"Steve\""), out);
        // An unknown uuid gives a clickable error that runs /ri help.
        out = run("cmd Steve /ri preview nope");
        assertTrue(out.contains("[Steve] No saved inventory to preview with uuid nope\n  hover: Type /ri help\n  click: RUN_COMMAND /ri help"), out);
    }

    @Test
    void restoreGivesBackExactlyTheSavedSlots() {
        run("join Steve", "give Steve 0 stone", "give Steve 40 shield", "cmd Steve /si", "give Steve 1 bread");
        String out = run("cmd Steve /ri restore " + saved("Steve").get(0).getUuid(), "inv Steve");
        // endsWith shows that the bread given after the save is gone: the restore leaves exactly
        // the saved slots 0 and 40.
        assertTrue(out.endsWith("[Steve] Your inventory has been restored !\n0: STONE\n40: SHIELD\n"), out);
    }

    @Test
    void errorsAndHelp() {
        String out = run("join Steve", "cmd Steve /ri restore nope", "/ri list");
        // /ri list from the console is refused, because it needs a player.
        assertTrue(out.contains("[Steve] No saved inventory with uuid nope\n[console] only player can use this command !"), out);
        // /ri with no argument and /ri help print the same help.
        for(String command : new String[]{"/ri", "/ri help"}){
            out = run("cmd Steve " + command);
            assertTrue(out.contains("Restore Inventory Help:\n[Steve] \n[Steve] /ri restore <inventory_uuid>"), out);
        }
    }
}
