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
        int i=0;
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

            while (i>=0)
            {
                // read returns -1 at end of stream, which ends the loop. A zero-byte read just
                // repeats.
                i=is.read(buffer,0,1024);
                if (i>0)
                    resourceStream.write(buffer,0,i);
            }

            resource=resourceStream.toByteArray();
        }
        catch (Exception exception)
        {
            resource=null;
        }

        return resource;
    }
}
