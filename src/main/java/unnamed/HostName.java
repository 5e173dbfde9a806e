package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.net.HostAndPort;

import java.net.InetAddress;
import java.text.ParseException;
import com.google.common.base.Preconditions;
import com.google.common.net.InetAddresses;
import com.google.common.net.InternetDomainName;

/**
 * A validated and normalized host: either a numeric IP address or a domain name with a
 * recognized public suffix. A port is not allowed.
 */
@Beta
@GwtIncompatible
public final class HostName {
    private final String host;

    private HostName(String host) {
        this.host = host;
    }

    /**
     * Parses the input as a host without port, throwing {@link ParseException} if it is invalid.
     *
     */
    public static HostName parse (String nameAndPort)
            throws ParseException
    {
        try {
            HostName hostName = fromHostString(nameAndPort);
            return hostName;
        } catch (IllegalArgumentException ex) {
            ParseException parseException =
                    new ParseException("Invalid host specifier: " + nameAndPort, 0);
            parseException.initCause(ex);
            throw parseException;
        }
    }

    /**
     * Creates a HostName instance from the string assumed
     * to contain a (possibly unnormalized) host name, without port.
     */
    public static HostName fromHostString(String hostname) {
        HostAndPort hp = HostAndPort.fromString(hostname);
        Preconditions.checkArgument(!hp.hasPort());
        hostname = hp.getHost();

        // If the string is a numeric address, returns a normalized form
        InetAddress numericAddress = null;
        try {
            numericAddress = InetAddresses.forString(hostname);
        } catch (IllegalArgumentException e) {
            // It may still be a valid host name though. If not, it will be caught later.
        }
        if (numericAddress != null)
            return new HostName(InetAddresses.toAddrString(numericAddress));

        InternetDomainName dName = InternetDomainName.from(hostname);
        if(!dName.hasPublicSuffix())
            throw new IllegalArgumentException("Domain name does not have a recognized public suffix: " + hostname);

        return new HostName(dName.toString());
    }

    /**
     * @return true if the input is a valid host, false otherwise.
     */
    public static boolean isValid(String nameAndPort) {
        try {
            fromHostString(nameAndPort);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HostName) {
            HostName that = (HostName) o;
            return this.host.equals(that.host);
        }
        return false;
    }

    @Override public int hashCode() {
        return host.hashCode();
    }

    /** Return the normalized host name. */
    @Override public String toString() {
        return host;
    }
}
