/*
 * Checks that ConfigModelFactory.create builds the profile class each OpenVPN mode names. Its
 * name, proxy host and port, credentials, OpenVPN text, DNS pair, ping flag and mode-specific
 * fields come from the JSON.
 */
package de.blinkt.openvpn.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

import profile.ProxyVpnProfile;
import profile.SslProxyVpnProfile;
import profile.SslVpnProfile;

public class ConfigModelFactoryTest {

    /**
     * The mode is spliced in unescaped; the "\\n" in the source is a JSON escape that parses to
     * the newline in ovpn.
     */
    private static String config(String mode) {
        return "{\"ping\":true,\"cdns\":[\"cdn1.example:80\",\"cdn2.example:8080\"],\"config\":{"
                + "\"name\":\"BR 1\",\"mode\":\"" + mode + "\",\"config_openvpn\":\"client\\ndev tun\","
                + "\"tls_version\":\"TLSv1.2\",\"proxy\":{\"host\":\"vpn.example\",\"port\":443},"
                + "\"auth\":{\"username\":\"ana\",\"password\":\"secret\"},"
                + "\"dns_server\":{\"dns1\":\"1.1.1.1\",\"dns2\":\"8.8.8.8\"},"
                + "\"config_payload\":{\"payload\":\"GET / HTTP/1.1[crlf][crlf]\",\"sni\":\"sni.example\"}}}";
    }

    @Test
    public void eachOpenVpnModeBecomesItsProfile() {
        List<String> cdns = List.of("cdn1.example:80", "cdn2.example:8080");
        String ovpn = "client\ndev tun";
        String payload = "GET / HTTP/1.1[crlf][crlf]";
        // Argument order: name, proxy host and port, username, password, OpenVPN text, dns1, dns2,
        // ping, then the mode's fields (cdns, sni, TLS version, payload).
        assertEquals(new ProxyVpnProfile("BR 1", "vpn.example", 443, "ana", "secret", ovpn, "1.1.1.1", "8.8.8.8", true,
                cdns, payload), ConfigModelFactory.create(config("OVPN_PROXY")));
        assertEquals(new SslVpnProfile("BR 1", "vpn.example", 443, "ana", "secret", ovpn, "1.1.1.1", "8.8.8.8", true,
                "sni.example", "TLSv1.2"), ConfigModelFactory.create(config("OVPN_SSL")));
        assertEquals(new SslProxyVpnProfile("BR 1", "vpn.example", 443, "ana", "secret", ovpn, "1.1.1.1", "8.8.8.8", true,
                cdns, "sni.example", "TLSv1.2", payload), ConfigModelFactory.create(config("OVPN_SSL_PROXY")));
        // Mode names match case-sensitively, so lower case is refused.
        assertThrows(IllegalArgumentException.class, () -> ConfigModelFactory.create(config("ovpn_ssl")));
    }
}
