/*
 * Output stream that sends bytes as UDP packets to one host and port, port 8080 by default. Bytes
 * gather in an 8192-byte buffer behind a five-byte header. flush writes a four-byte serial number
 * and sends what has been written so far. Byte 4 marks a packet as data or as the end of the
 * connection. main sends a text file line by line to the host named by its first argument.
 */
package Lisa.Interface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class CDatagramOutputStream
	extends OutputStream
{

	private DatagramSocket socket;
	private DatagramPacket packet;
    private byte data[];
	private int length=8192;
    private int port;
    private int packetSerialId=0;
    /**
     * Writing starts after the header, so each packet carries at most 8187 payload bytes.
     */
    private int bufferPos=5;

    public final static int cData=0;

    public final static int cCloseConnection=1;

    public CDatagramOutputStream(InetAddress aInetAddress)
    	throws IOException
    {
     this(aInetAddress,8080);
    }

    public CDatagramOutputStream(InetAddress aInetAddress, int aPort)
     throws IOException
	{
      try
	  {
       port=aPort;
       socket=new DatagramSocket();

       data=new byte[length];

       packet=new DatagramPacket(data,length,aInetAddress,port);
      }
      catch (Exception e)
	  {
        throw (new IOException(e.getMessage()));
	  }
	}

	public void write(int b)
	{
	  if (bufferPos>=data.length) flush();
	  data[bufferPos++]=(byte)b;
	}

	public void flush()
	{
       // Least significant byte first; for example, serial 300 gives 44, 1, 0, 0.
       data[0]=(byte)(packetSerialId%256);
	   data[1]=(byte)((packetSerialId/256)%256);
       data[2]=(byte)((packetSerialId/(256*256))%256);
       data[3]=(byte)((packetSerialId/(256*256*256))%256);

       packetSerialId++;
	   packet.setLength(bufferPos);
	   try
	   {
         socket.send(packet);
	   } catch(Exception e){}
	   // The type byte is reset only after sending, so the one packet that close marks goes out
	   // with cCloseConnection.
	   data[4]=cData;

       bufferPos=5;
	}

	public void close()
	{
	  // Sends the remaining data first; the second flush then sends a header-only packet of type
	  // cCloseConnection.
	  flush();
	  data[4]=cCloseConnection;
	  flush();
	  socket.close();
	}

	public static void main(String[] args)
	throws Exception
	{
       BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new CDatagramOutputStream(InetAddress.getByName(args[0]))));
       BufferedReader in =new BufferedReader(new FileReader(args[1]));
       String s;
       while ((s=in.readLine())!=null)
        {out.write(s);out.newLine();}
       in.close();
       out.close();
	}
}
