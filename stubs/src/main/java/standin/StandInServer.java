/*
 * Plays a server from console lines with no tick loop or world, unlike a Bukkit server. Each line
 * is one game action, and tasks queued with runTask run after it. Player lookups, command
 * dispatch, event handling and chat are simpler than Bukkit's, as the comments below say.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in server (see README): loads plug-in jars and plays the game's part from console lines.
 * The game itself is not rebuilt: a player is a name with an inventory and an open window.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File root;
    private final PrintStream out;
    private final Map<String, StandInPlayer> known = new LinkedHashMap<>();
    private final List<StandInPlayer> online = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<HandlerList, Listener>> registered = new ArrayList<>();
    private final ConsoleCommandSender console = message -> print("console", message);
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** A server whose plugins folder is under root, printing to out. */
    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** java -jar this.jar PLUGIN.jar...: loads the plug-ins, then runs the lines of standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        for(String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
            // each line is run by handle
        }
        server.stop();
    }

    /** Reads plugin.yml of a jar (or classes folder), creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try(InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        List<PluginCommand> commands = new ArrayList<>();
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, entry) -> {
            Object aliases = entry == null ? null : entry.get("aliases");
            commands.add(new PluginCommand(name, aliases instanceof List<?> list ? list.stream().map(String::valueOf).toList()
                    : aliases == null ? List.of() : List.of(aliases.toString())));
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")), commands);
        plugins.add(plugin);
        out.println("Enabling " + description.get("name") + " " + description.get("version"));
        plugin.onEnable();
    }

    /** Disables every plug-in and drops their listeners. */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        registered.forEach(entry -> entry.getKey().unregister(entry.getValue()));
        registered.clear();
    }

    /** Runs one console line (see README), then the tasks given to the scheduler; false once it is "stop". */
    public boolean handle(String line) {
        String[] w = (line.startsWith("tab ") ? line : line.strip()).split(" +", -1);
        try {
            switch(w[0]) {
                case "stop" -> {
                    return false;
                }
                case "join" -> {
                    // The same player object comes back on each rejoin, matched by lower-cased
                    // name, while Bukkit builds a new Player per login.
                    StandInPlayer p = known.computeIfAbsent(w[1].toLowerCase(), key -> new StandInPlayer(this, w[1]));
                    if(!online.contains(p)) {
                        online.add(p);
                        callEvent(new PlayerJoinEvent(p));
                    }
                }
                case "quit" -> {
                    StandInPlayer p = player(w[1]);
                    callEvent(new PlayerQuitEvent(p));
                    online.remove(p);
                }
                case "die" -> {
                    StandInPlayer p = player(w[1]);
                    callEvent(new PlayerDeathEvent(p));
                    p.getInventory().clear();
                }
                case "give" -> player(w[1]).getInventory().setItem(Integer.parseInt(w[2]),
                        new ItemStack(Material.valueOf(w[3].toUpperCase()), w.length > 4 ? Integer.parseInt(w[4]) : 1));
                case "inv" -> print((StandInInventory) player(w[1]).getInventory());
                case "chat" -> chat(player(w[1]), line.strip().split(" +", 3)[2]);
                case "cmd", "tab" -> command(player(w[1]), Arrays.copyOfRange(w, 2, w.length), w[0].equals("tab"));
                case "view" -> {
                    StandInInventory window = player(w[1]).window;
                    out.println(window == null ? "no window open" : strip(window.title));
                    print(window);
                }
                case "click" -> {
                    StandInPlayer p = player(w[1]);
                    callEvent(new InventoryClickEvent(p, p.window, Integer.parseInt(w[2])));
                }
                case "close" -> player(w[1]).closeInventory();
                case "" -> {
                }
                default -> {
                    if(w[0].startsWith("/")) {
                        command(console, w, false);
                    }else{
                        out.println("Unknown line: " + line);
                    }
                }
            }
            for(Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
                task.run();
            }
        } catch(RuntimeException e) {
            out.println("Error: " + e);
        }
        return true;
    }

    private StandInPlayer player(String name) {
        StandInPlayer p = (StandInPlayer) getPlayer(name);
        if(p == null) {
            throw new IllegalArgumentException("no online player " + name);
        }
        return p;
    }

    /** Fired on a chat thread, as a server does; the line waits for it. */
    private void chat(Player p, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, text);
        Thread thread = new Thread(() -> callEvent(event), "Chat Thread");
        thread.start();
        try {
            thread.join();
        } catch(InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if(!event.isCancelled()) {
            // Always sent to every online player in a fixed format; Bukkit uses the event's format
            // and recipient set, which handlers can change.
            online.forEach(o -> o.sendMessage("<" + p.getName() + "> " + text));
        }
    }

    /** words: /LABEL ARGS...; the label is a command's name or alias, ignoring case. */
    private void command(CommandSender sender, String[] words, boolean tab) {
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = plugins.stream().map(plugin -> plugin.getCommand(label)).filter(Objects::nonNull).findFirst().orElse(null);
        if(command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if(!tab) {
            // Permission is not tested and the result of onCommand is dropped, whereas Bukkit
            // refuses a sender without the command's permission and shows the usage when it
            // returns false.
            command.getExecutor().onCommand(sender, command, label, args);
            return;
        }
        List<String> completions = command.getTabCompleter().onTabComplete(sender, command, label, args);
        if(completions == null) {
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
            completions = online.stream().map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).toList();
        }
        out.println("completions: " + String.join(", ", completions));
    }

    private void print(StandInInventory inventory) {
        for(int i = 0; inventory != null && i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if(item != null) {
                ItemMeta meta = item.getItemMeta();
                out.println(strip(i + ": " + item.getType() + (item.getAmount() > 1 ? " x" + item.getAmount() : "")
                        + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
                        + (meta.getLore() == null ? "" : " " + meta.getLore())));
            }
        }
    }

    void print(String who, String text) {
        out.println("[" + who + "] " + strip(text));
    }

    /** A chat component: its text, then the hover text and the click action of each part. */
    void show(String who, BaseComponent component) {
        print(who, component.toPlainText());
        List<BaseComponent> parts = new ArrayList<>(List.of(component));
        if(component.getExtra() != null) {
            parts.addAll(component.getExtra());
        }
        for(BaseComponent part : parts) {
            if(part.getHoverEvent() != null) {
                out.println("  hover: " + strip(part.getHoverEvent().getContents().stream()
                        .map(content -> String.valueOf(content instanceof Text text ? text.getValue() : content))
                        .collect(Collectors.joining()).replace("\n", " | ")));
            }
            if(part.getClickEvent() != null) {
                out.println("  click: " + part.getClickEvent().getAction() + " " + part.getClickEvent().getValue());
            }
        }
    }

    private static String strip(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    public Player getPlayer(String name) {
        // Only an exact name, ignoring case; Bukkit's getPlayer(String) also falls back to a
        // prefix match.
        return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID id) {
        return online.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** A player who has joined, or one known only by that id, whose name is then null. */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for(StandInPlayer p : known.values()) {
            if(p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return new OfflinePlayer() {
            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public String getName() {
                return null;
            }
        };
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /** Puts each @EventHandler method into the HandlerList of its event class's getHandlerList(). */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a private handler is never registered; Bukkit also
        // scans the listener's declared methods. A method without exactly one parameter is skipped
        // silently, where Bukkit logs an error.
        for(Method method : listener.getClass().getMethods()) {
            if(!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            try {
                HandlerList handlers = (HandlerList) type.getMethod("getHandlerList").invoke(null);
                method.setAccessible(true);
                handlers.register(listener, method);
                registered.add(Map.entry(handlers, listener));
            } catch(ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to find handler list for event " + type.getName()
                        + ". Static getHandlerList method required!", e);
            }
        }
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** The task runs on the server thread once the current console line is done. */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // The plugin is ignored and the task waits for the end of the current console line, not
        // the next tick; Bukkit rejects a disabled plugin.
        tasks.add(task);
        return new BukkitTask() {
        };
    }

    /**
     * Runs the handlers that take this event; one that throws is reported and the rest still run.
     * As on a server, an async event is fired only off the server thread, and any other only on it.
     */
    @Override
    public void callEvent(Event event) {
        if(event.isAsynchronous() == (Thread.currentThread() == serverThread)) {
            throw new IllegalStateException(event.getClass().getSimpleName() + " may only be triggered "
                    + (event.isAsynchronous() ? "asynchronously." : "synchronously."));
        }
        // Handlers run in registration order, with priority and ignoreCancelled unheeded, unlike
        // Bukkit, which orders them by priority and skips ignoreCancelled handlers once the event
        // is cancelled.
        for(Map.Entry<Listener, Method> handler : event.getHandlers().getRegisteredListeners()) {
            if(!handler.getValue().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch(InvocationTargetException e) {
                out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch(IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
