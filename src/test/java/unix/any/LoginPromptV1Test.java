/*
 * Drives LoginPromptV1 as the host does, by setting os.name, constructing it, calling start and
 * then executeV2, after writing the real /etc files each platform branch reads; it then checks the
 * returned table row by row. write records each file's prior bytes, or null where the file was
 * absent, and the folders it had to create. restore runs after every test: it writes back the
 * saved bytes, deletes files that did not exist before, removes the created folders deepest first
 * and resets os.name. The expected rows fill the three columns with local, telnet and rlogin text.
 */
package unix.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.Message;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs LoginPromptV1 as the host does, on each platform branch, against the fixed /etc files it
 * reads; every file written is put back afterwards.
 */
public class LoginPromptV1Test {

    /**
     * Column names expected in row 0 of every table.
     */
    private static final String[] HEADERS = {"LOCAL_LOGIN_TEXT", "TELNET_TEXT", "RLOGIN_TEXT"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Read when JUnit builds the instance, which happens once per test, so restore resets os.name
     * to its value from before that test.
     */
    private final String osName = System.getProperty("os.name");
    /** Contents of each file before the test wrote it; null where it did not exist. */
    private final Map<Path, byte[]> saved = new LinkedHashMap<Path, byte[]>();
    /** Folders the test created, outermost first. */
    private final List<Path> createdDirs = new ArrayList<Path>();

    @After
    public void restore() throws IOException {
        System.setProperty("os.name", osName);
        for (Map.Entry<Path, byte[]> e : saved.entrySet()) {
            if (e.getValue() == null) {
                Files.deleteIfExists(e.getKey());
            } else {
                Files.write(e.getKey(), e.getValue());
            }
        }
        // createdDirs holds outermost folders first, so walking it backwards deletes the deepest
        // folder first; a folder must be empty before deleteIfExists can remove it.
        for (int i = createdDirs.size() - 1; i >= 0; i--) {
            Files.deleteIfExists(createdDirs.get(i));
        }
    }

    /** Writes a file, saving what was there first. */
    private void write(String name, String text) throws IOException {
        Path path = Paths.get(name);
        // Only the first write to a path saves its contents, so a second write in the same test
        // cannot replace the backup with test text.
        if (!saved.containsKey(path)) {
            List<Path> missing = new ArrayList<Path>();
            // Climbs from the parent folder until it reaches one that exists; add(0, ...) keeps
            // outermost first, e.g. for /etc/security/login.cfg with only /etc present, missing is
            // [/etc/security].
            for (Path dir = path.getParent(); !Files.exists(dir); dir = dir.getParent()) {
                missing.add(0, dir);
            }
            createdDirs.addAll(missing);
            Files.createDirectories(path.getParent());
            // null means the file was absent, so restore deletes it instead of writing it back.
            saved.put(path, Files.exists(path) ? Files.readAllBytes(path) : null);
        }
        Files.write(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts and executes the collector under the given os.name. */
    private Message[] run(String os) throws Exception {
        // A null os clears the property; the error test relies on this to make executeV2 fail.
        if (os == null) {
            System.clearProperty("os.name");
        } else {
            System.setProperty("os.name", os);
        }
        LoginPromptV1 collector = new LoginPromptV1();
        collector.start();
        return collector.executeV2();
    }

    /** Asserts one table of the header row and the given data rows. */
    private void assertTable(Message[] messages, Object[]... data) {
        assertEquals(1, messages.length);
        assertEquals("UNIX_LOGINPROMPT_V1", messages[0].getName());
        Vector rows = messages[0].getDataVector();
        // One header row plus one row per data array; with no data arrays, only the header row is
        // expected.
        assertEquals(1 + data.length, rows.size());
        assertArrayEquals(HEADERS, (Object[]) rows.elementAt(0));
        for (int i = 0; i < data.length; i++) {
            assertArrayEquals(data[i], (Object[]) rows.elementAt(i + 1));
        }
    }

    @Test
    public void linuxReadsIssueAndIssueNet() throws Exception {
        write("/etc/issue", "# comment\n\n  Welcome to \nthe host\n");
        write("/etc/issue.net", "Remote host\n");
        // The comment line and the blank line are expected to be skipped, and "  Welcome to " and
        // "the host" to become one string; the rlogin column is null on Linux.
        assertTable(run("Linux"), new Object[] {"Welcome to the host", "Remote host", null});
    }

    @Test
    public void aixReadsHeraldOfDefaultStanzaOnly() throws Exception {
        // Only the herald line under default: without a leading star counts. Its value is kept as
        // written after "=", with the leading space and the quotes, and fills the local and telnet
        // columns.
        write("/etc/security/login.cfg",
            "* herald = \"not this\"\ndefault:\n\t* herald = \"nor this\"\n\therald = \"Authorized use only\"\n");
        String herald = " \"Authorized use only\"";
        assertTable(run("AIX"), new Object[] {herald, herald, null});
    }

    @Test
    public void aixHeraldWithoutValueGivesHeadersOnly() throws Exception {
        // A herald with nothing after "=" gives the header row and no data row.
        write("/etc/security/login.cfg", "default:\n\therald =\n");
        assertTable(run("AIX"));
    }

    @Test
    public void solarisPutsBannerBeforeIssueInTelnetColumn() throws Exception {
        write("/etc/issue", "Welcome\n");
        write("/etc/default/telnetd", "# telnetd\nBANNER=Hi\n");
        // The telnet column is the BANNER value followed by the issue text, "Hi" + "Welcome", and
        // the rlogin column repeats the issue text.
        assertTable(run("SunOS"), new Object[] {"Welcome", "HiWelcome", "Welcome"});
    }

    @Test
    public void hpuxReadsBannerFilesNamedInInetdConf() throws Exception {
        // The banner files live in the rule's temporary folder; their paths are placed in
        // inetd.conf after -b on the telnetd line and after -B on the rlogind line.
        File telnetBanner = temp.newFile("telnet.txt");
        File rloginBanner = temp.newFile("rlogin.txt");
        Files.write(telnetBanner.toPath(), "Telnet banner\n".getBytes(StandardCharsets.UTF_8));
        Files.write(rloginBanner.toPath(), "Rlogin banner\n".getBytes(StandardCharsets.UTF_8));
        write("/etc/issue", "Local\n");
        write("/etc/inetd.conf",
            "telnet stream tcp nowait root /usr/lbin/telnetd telnetd -b " + telnetBanner + "\n"
            + "login stream tcp nowait root /usr/lbin/rlogind rlogind -B " + rloginBanner + "\n");
        assertTable(run("HP-UX"), new Object[] {"Local", "Telnet banner", "Rlogin banner"});
    }

    @Test
    public void exceptionGivesSingleErrorMessage() throws Exception {
        // With os.name cleared, a single message named HCVHC0000E is expected instead of the
        // table.
        Message[] messages = run(null);
        assertEquals(1, messages.length);
        assertEquals("HCVHC0000E", messages[0].getName());
        String text = ((Object[]) messages[0].getDataVector().elementAt(0))[0].toString();
        // Passing the text as the assertion message shows it when the check fails; it must name
        // the class, executeV2() and a NullPointerException.
        assertTrue(text, text.contains("unix.any.LoginPromptV1")
            && text.contains("executeV2()") && text.contains("java.lang.NullPointerException"));
    }

}
