package lanbefen.argparser;

import static org.junit.Assert.assertEquals;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import java.io.File;
import java.nio.file.Files;
import lanbefen.argparser.handlers.XStreamHandler;
import org.junit.Test;

public class ArgParserTest {

    public static class Upper implements Converter {
        public boolean canConvert(Class type) {
            return type == String.class;
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return reader.getValue().toUpperCase();
        }

        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        }
    }

    @XStreamHandler.Options(converters = Upper.class)
    private String upper;
    private String plain;

    @Test
    public void fillsEachFieldFromItsFile() throws Exception {
        File file = File.createTempFile("arg", null);
        file.deleteOnExit();
        Files.write(file.toPath(), "<string>abc</string>".getBytes());
        ArgParser parser = new ArgParser();
        parser.addOption("-u", new XStreamHandler(this, getClass().getDeclaredField("upper")));
        parser.addOption("-p", new XStreamHandler(this, getClass().getDeclaredField("plain")));
        parser.parse("-u", file.getPath(), "-p", file.getPath());
        assertEquals("ABC", upper);
        assertEquals("abc", plain);
    }
}
