/*
 * Stand-in for the account store of the tunnel servers: the users that the SSH server and the
 * check-user endpoint (AccountServers) know. It reads the users file (stubs/standin/users.txt, or the
 * file that the system property standin.users names) anew on each use, one user a line:
 * username password connections limit expiry(yyyy-MM-dd); lines starting with # are comments.
 */
package standin.accounts;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

final class Users {
    static final class User {
        final String name;
        final String password;
        final int connections;
        final int limit;
        final LocalDate expiry;

        User(String[] fields) {
            name = fields[0];
            password = fields[1];
            connections = Integer.parseInt(fields[2]);
            limit = Integer.parseInt(fields[3]);
            expiry = LocalDate.parse(fields[4]);
        }
    }

    private Users() {
    }

    /** The user of that name, or null when the file has none. */
    static User find(String name) throws IOException {
        String file = System.getProperty("standin.users", "stubs/standin/users.txt");
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 5 && !fields[0].startsWith("#") && fields[0].equals(name)) {
                return new User(fields);
            }
        }
        return null;
    }

    /** Password login: the right password of a user whose account has not expired. */
    static boolean accepts(String name, String password) {
        try {
            User user = find(name);
            return user != null && user.password.equals(password) && !LocalDate.now().isAfter(user.expiry);
        } catch (IOException e) {
            return false;
        }
    }
}
