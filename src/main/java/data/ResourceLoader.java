package data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

// This class loads resources packed in the JAR file
public final class ResourceLoader
{
    // Singleton instance
    private static ResourceLoader instance=null;

    // Retrieve the singleton instance of this class
    public static final ResourceLoader getInstance()
    {
        if (Screen.isAuthorised()==true)
        {
            if (instance==null)
                instance=new ResourceLoader();
            return instance;
        }
        else
            throw new UnauthorisedException("Unauthorised operation");
    }

    // Load and return the specified resource, or return null in case of errors
    public final byte[] loadResource(String name)
    {
        int bytesRead=0;
        byte[] buffer=new byte[1024];
        byte[] resource=null;
        InputStream is=null;
        ByteArrayOutputStream resourceStream=null;

        try
        {
            // The leading slash makes the name absolute from the JAR root. A missing resource
            // gives null here, so the read below throws and the catch returns null.
            is=this.getClass().getResourceAsStream("/"+name);
            resourceStream=new ByteArrayOutputStream();

            while (bytesRead>=0)
            {
                // read returns -1 at end of stream, which ends the loop. A zero-byte read just
                // repeats.
                bytesRead=is.read(buffer,0,1024);
                if (bytesRead>0)
                    resourceStream.write(buffer,0,bytesRead);
            }

            resource=resourceStream.toByteArray();
        }
        catch (Exception exception)
        {
            resource=null;
        }
        finally
        {
            // The stream is closed whether the read ended or failed partway
            try
            {
                if (is!=null)
                    is.close();
            }
            catch (Exception exception)
            {
            }
        }

        return resource;
    }

    // Decode a Base64 string (A-Z a-z 0-9 + /, '=' padding) into its bytes
    public final byte[] decodeBase64(String base64)
    {
        final String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        int bits=0;
        int count=0;
        for (int k=0; k<base64.length(); k++)
        {
            int v=alphabet.indexOf(base64.charAt(k));
            if (v<0)
                continue;
            bits=(bits<<6)|v;
            count+=6;
            if (count>=8)
            {
                count-=8;
                out.write((bits>>count)&0xFF);
            }
        }
        return out.toByteArray();
    }
}
