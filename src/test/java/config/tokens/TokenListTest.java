/*
 * Checks TokenList splitting, which drops a "rotate=" prefix, trims spaces and keeps empty tokens,
 * and its key=value string form.
 */
package config.tokens;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class TokenListTest {
    @Test
    public void splitsOnTheGivenDelimitersAndDropsTheRotatePrefix() {
        assertEquals(Arrays.asList("a", "b", "", "c"), new TokenList("rotate=a# b##c ", "#").tokens);
        // With 4, both ',' and ';' split; with 0, '#' splits and ',' does not.
        assertEquals(Arrays.asList("a", "b", "c"), new TokenList("a,b;c", 4).tokens);
        assertEquals(Arrays.asList("a,b", "c"), new TokenList("a,b#c", 0).tokens);
    }

    @Test
    public void keyValuesAndStringForm() {
        TokenList list = new TokenList(2);
        list.addKeyValue(null, "host");
        list.addKeyValue(80, "port");
        // The second argument is the key, and a null value prints as "null".
        assertEquals("[host=null, port=80]", list.toString());
    }
}
