/*
 * Checks that an option whose field carries converter options parses a file's contents through
 * them, and that XML naming a class that is not permitted is rejected.
 */
package lanbefen.argparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.thoughtworks.xstream.converters.SingleValueConverterWrapper;
import com.thoughtworks.xstream.converters.basic.StringConverter;
import com.thoughtworks.xstream.security.ForbiddenClassException;
import java.io.File;
import java.nio.file.Files;
import lanbefen.argparser.handlers.XStreamHandler;
import org.junit.Test;

public class ArgParserTest {

    /**
     * Converter that upper-cases any string it reads, so the loaded value shows it was applied.
     */
    public static class Upper extends SingleValueConverterWrapper {
        public Upper() {
            super(new StringConverter() {
                public Object fromString(String str) {
                    return str.toUpperCase();
                }
            });
        }
    }

    @XStreamHandler.Options(converters = Upper.class)
    private String upper;

    @Test
    public void loadsFieldWithItsConverters() throws Exception {
        File file = File.createTempFile("arg", null);
        file.deleteOnExit();
        // With Upper applied, the string element abc should end up as ABC in the field.
        Files.write(file.toPath(), "<string>abc</string>".getBytes());
        ArgParser parser = new ArgParser();
        parser.addOption("-u", new XStreamHandler(this, getClass().getDeclaredField("upper")));
        parser.parse("-u", file.getPath());
        assertEquals("ABC", upper);
        // The second parse reuses the same option and expects XStream's ForbiddenClassException to
        // escape parse unchanged.
        Files.write(file.toPath(), "<lanbefen.argparser.ArgParser/>".getBytes());
        try {
            parser.parse("-u", file.getPath());
            fail();
        } catch (ForbiddenClassException e) {
        }
    }
}
