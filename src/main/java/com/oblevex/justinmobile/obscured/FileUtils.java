/*
 * Reads and writes text files as arrays of lines. readLines can skip blank lines and lines
 * starting with '#', and it returns null for a missing file, a read error or a failed close.
 * writeLines puts a line break between lines, with none after the last, and reports success as a
 * boolean.
 */
package com.oblevex.justinmobile.obscured;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {

    @SuppressWarnings("unused")
	private static final String TAG = ClassNames.tagFor(VersionUtils.class);

    public static String[] readLines( File file, boolean keepAll )
    {
        if ( file == null || !file.exists() )
            return null;

        BufferedReader br = null;
        String[] result = null;
        try
        {
            br = new BufferedReader( new FileReader( file ) );
            String line = "";
            ArrayList<String> lines = new ArrayList<String>();
            boolean keep = false;
            while ( ( line = br.readLine() ) != null )
            {
                // With keepAll false, a line is dropped when it is empty or starts with '#'. A
                // line of only spaces is kept.
                keep = keepAll || ( !line.equals("") && !line.startsWith("#") );
                if ( keep ) {
                    lines.add( line );
                }
            }
            // A file that yields no kept lines returns a one-element array holding an empty
            // string, not an empty array.
            result = lines.size() > 0 ? lines.toArray( new String[lines.size()] ) : new String[] { "" };

        } catch ( Exception e )
        {
            if ( file != null )
                file.getPath();
        } finally
        {
            if ( br != null ) {
                try {
                    br.close();
                } catch ( IOException e ) {
                    // a failed close discards what was read
                    result = null;
                }
            }
        }
        return result;
    }

    public static boolean writeLines( File file, String[] lines )
    {
        boolean toRet = false;
        if ( file != null ) {
            BufferedWriter buffWriter = null;
            try {
                buffWriter = new BufferedWriter(new FileWriter(file));
                // Every line except the last is followed by a line break. For example, {"a","b"}
                // writes "a", a line break, then "b", with no trailing line break.
                for (int i = 0; i < lines.length - 1; i++) {
                    buffWriter.write(lines[i]);
                    buffWriter.newLine();
                }
                buffWriter.write(lines[lines.length - 1]);
                buffWriter.close();
                toRet = true;
            } catch (IOException t) {
                file.getName();
            } finally {
                // Closing again here covers the failure path; on success the writer was already
                // closed above.
                if (buffWriter != null) {
                    try {
                        buffWriter.close();
                    } catch (IOException ioe) {}
                }
            }
        }
        return toRet;
    }

}
