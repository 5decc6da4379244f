// Stand-in for Minecraft 1.21.1's client main: starts the stand-in client on a game folder with
// the given mods ("id:version" each), then reads commands from standard input, a line each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

public final class Main {
    public static void main(String[] args) throws Exception {
        StandInClient client = StandInClient.start(Path.of(args.length > 0 ? args[0] : "run"), Arrays.asList(args).subList(Math.min(1, args.length), args.length));
        System.out.print(client.dump());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                System.out.print(client.command(line));
            } catch (RuntimeException failure) {
                System.out.println("error: " + failure);
            }
            System.out.flush();
        }
    }
}
