/*
 * Runs a command through Runtime.exec and returns its standard output as one trimmed string, or
 * null when there is no output or the run fails.
 */
package app.integrity;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class CommandRunner {
   public static String runCommand(String command) throws IOException {
      InputStream stream = execCommand(command);
      if (stream != null) {
         return readOutput(stream);
      }
      return null;
   }

   public static InputStream execCommand(String command) throws IOException {
      Process process;
      return (process = Runtime.getRuntime().exec(command)) == null ? null : process.getInputStream();
   }

   public static String readOutput(InputStream stream) {
      try {
         Scanner scanner = new Scanner(stream);
         // A single next() call with this delimiter returns only the text before the first
         // delimiter match; an empty stream throws NoSuchElementException and yields null.
         return scanner.useDelimiter(StringDecoder.decode("0075")).next().trim();
      } catch (NoSuchElementException e) {
         return null;
      }
   }

   /**
    * Swallows every exception, including exec failures, and turns it into null.
    */
   public static String runCommandSafely(String command) {
      try {
         return runCommand(command);
      } catch (Exception e) {
         return null;
      }
   }
}
