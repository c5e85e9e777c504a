/*
 * Keeps named realizer configurations, each built from a map keyed by handler interface class, and
 * attaches them to ConfigurableRealizer instances. defineConfig copies the handlers out of a
 * caller's map into a new RealizerConfig; setConfig looks a name up, puts that config on the
 * realizer and runs its initializer before invalidating and repainting. getValue reads one handler
 * back by its class. The class keys are resolved by name on first use and cached in static fields
 * of ConfigurableRealizer, and createConfig and getValue read the same cached fields, so one Class
 * object serves as both map key and lookup key.
 */
package app.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Registry of named realizer configurations, each holding one handler per handler type.
public final class RealizerConfigs {
    /**
     * Named "DEFAULT" but never put in configs, so getConfig cannot find it by name and
     * getConfigNames does not list it unless a config with that name is defined.
     */
    private final RealizerConfig defaultConfig;
    /**
     * Maps a config name to its RealizerConfig; defining an existing name again replaces the
     * entry, while realizers that already hold the old config keep it.
     */
    Map configs;
    /**
     * Read-only view over the key set of configs, so it follows later defineConfig and
     * removeConfig calls without being rebuilt.
     */
    final Set configNames;

    /**
     * Gives callers an empty map to fill with handler-class to handler entries before passing it
     * to defineConfig.
     */
    public Map createMap() {
        final HashMap map = new HashMap();
        return map;
    }

    /**
     * The map is only read during this call; handlers are copied into the new config, so later
     * edits to the map do not change it, and a missing handler class leaves that handler null.
     */
    public void defineConfig(final String name, final Map map) {
        final RealizerConfig config = RealizerConfigs.createConfig(name, map);
        this.configs.put(name, config);
    }

    private RealizerConfigs() {
        this.defaultConfig = new RealizerConfig("DEFAULT");
        this.configs = new HashMap();
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }

    // Returns the handler of the given type from the named configuration, or null.
    public Object getValue(final String name, final Class clazz) {
        // An unknown name returns null here, where getConfig throws instead.
        final RealizerConfig config = (RealizerConfig)this.configs.get(name);
        if (config == null) {
            return null;
        }
        // Keys are matched by identity against the cached Class objects, so a subclass or any
        // other class matches none of the branches.
        if (clazz == ((ConfigurableRealizer.classSy == null) ? (ConfigurableRealizer.classSy = ConfigurableRealizer.classForName("app.editor.Sy")) : ConfigurableRealizer.classSy)) {
            return config.handlerSy;
        }
        if (clazz == ((ConfigurableRealizer.class5 == null) ? (ConfigurableRealizer.class5 = ConfigurableRealizer.classForName("app.editor._5")) : ConfigurableRealizer.class5)) {
            return config.handler5;
        }
        if (clazz == ((ConfigurableRealizer.classT == null) ? (ConfigurableRealizer.classT = ConfigurableRealizer.classForName("app.editor.T")) : ConfigurableRealizer.classT)) {
            return config.handlerT;
        }
        if (clazz == ((ConfigurableRealizer.classVW == null) ? (ConfigurableRealizer.classVW = ConfigurableRealizer.classForName("app.editor.vW")) : ConfigurableRealizer.classVW)) {
            return config.handlerVW;
        }
        if (clazz == ((ConfigurableRealizer.classBM == null) ? (ConfigurableRealizer.classBM = ConfigurableRealizer.classForName("app.editor.BM")) : ConfigurableRealizer.classBM)) {
            return config.handlerBM;
        }
        if (clazz == ((ConfigurableRealizer.classTf == null) ? (ConfigurableRealizer.classTf = ConfigurableRealizer.classForName("app.editor.tf")) : ConfigurableRealizer.classTf)) {
            return config.handlerTf;
        }
        if (clazz == ((ConfigurableRealizer.classSI == null) ? (ConfigurableRealizer.classSI = ConfigurableRealizer.classForName("app.editor.SI")) : ConfigurableRealizer.classSI)) {
            return config.handlerSI;
        }
        if (clazz == ((ConfigurableRealizer.classBo == null) ? (ConfigurableRealizer.classBo = ConfigurableRealizer.classForName("app.editor.Bo")) : ConfigurableRealizer.classBo)) {
            // The Bo key maps to the boundsUpdater field, and further down the MZ key maps to
            // initializer; the other keys match fields named after them.
            return config.boundsUpdater;
        }
        if (clazz == ((ConfigurableRealizer.classSF == null) ? (ConfigurableRealizer.classSF = ConfigurableRealizer.classForName("app.editor.SF")) : ConfigurableRealizer.classSF)) {
            return config.handlerSF;
        }
        if (clazz == ((ConfigurableRealizer.classS7 == null) ? (ConfigurableRealizer.classS7 = ConfigurableRealizer.classForName("app.editor.S7")) : ConfigurableRealizer.classS7)) {
            return config.handlerS7;
        }
        if (clazz == ((ConfigurableRealizer.classVQ == null) ? (ConfigurableRealizer.classVQ = ConfigurableRealizer.classForName("app.editor.vQ")) : ConfigurableRealizer.classVQ)) {
            return config.handlerVQ;
        }
        if (clazz == ((ConfigurableRealizer.classI == null) ? (ConfigurableRealizer.classI = ConfigurableRealizer.classForName("app.editor.o.I")) : ConfigurableRealizer.classI)) {
            return config.handlerI;
        }
        if (clazz == ((ConfigurableRealizer.classD == null) ? (ConfigurableRealizer.classD = ConfigurableRealizer.classForName("app.editor.d")) : ConfigurableRealizer.classD)) {
            return config.handlerD;
        }
        if (clazz == ((ConfigurableRealizer.classMZ == null) ? (ConfigurableRealizer.classMZ = ConfigurableRealizer.classForName("app.editor.MZ")) : ConfigurableRealizer.classMZ)) {
            return config.initializer;
        }
        if (clazz == ((ConfigurableRealizer.classVS == null) ? (ConfigurableRealizer.classVS = ConfigurableRealizer.classForName("app.editor.vS")) : ConfigurableRealizer.classVS)) {
            return config.handlerVS;
        }
        if (clazz == ((ConfigurableRealizer.classSu == null) ? (ConfigurableRealizer.classSu = ConfigurableRealizer.classForName("app.editor.Su")) : ConfigurableRealizer.classSu)) {
            return config.handlerSu;
        }
        if (clazz == ((ConfigurableRealizer.classS5 == null) ? (ConfigurableRealizer.classS5 = ConfigurableRealizer.classForName("app.editor.S5")) : ConfigurableRealizer.classS5)) {
            return config.handlerS5;
        }
        // Reached for any class other than the seventeen handler types checked above.
        return null;
    }

    RealizerConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * Throws IllegalArgumentException for an unknown name; for example getConfig("x") with no "x"
     * defined fails with a message ending in "x" in quotes.
     */
    RealizerConfig getConfig(final String s) {
        final RealizerConfig config = (RealizerConfig)this.configs.get(s);
        if (config == null) {
            throw new IllegalArgumentException(new StringBuffer().append("Given configuration for GenericNodeRealizer does not exist: \"").append(s).append("\"").toString());
        }
        return config;
    }

    public void setConfig(final ConfigurableRealizer bs, final String s) {
        // An unknown name throws here, before the realizer is changed.
        final RealizerConfig config = this.getConfig(s);
        // The identity check makes repeat calls cheap: calling setConfig(r, "A") twice runs A's
        // initializer, invalidate and repaint only once.
        if (bs.config != config) {
            bs.config = config;
            RealizerConfigs.applyConfig(bs);
        }
    }

    public Set getConfigNames() {
        return this.configNames;
    }

    public void removeConfig(final String s) {
        // Realizers already holding this config keep their reference and still work; only the name
        // leaves the registry and configNames.
        this.configs.remove(s);
    }

    // Runs the configuration's initializer on the realizer, then refreshes it.
    static void applyConfig(final ConfigurableRealizer bs) {
        // Reads bs.config, so callers assign it first, as setConfig and applyNewConfig do.
        final MZ initializer = bs.config.initializer;
        if (initializer != null) {
            initializer.initialize(bs);
        }
        // Runs after the initializer, so the invalidation and repaint take in whatever state the
        // initializer set.
        bs.invalidate();
        bs.repaint();
    }

    static void applyNewConfig(final ConfigurableRealizer bs, final String s, final Map map) {
        // The built config is given to this realizer only and never stored in configs, so it
        // cannot be found by name later; unlike setConfig it is applied even when the contents
        // match the current config.
        bs.config = RealizerConfigs.createConfig(s, map);
        RealizerConfigs.applyConfig(bs);
    }

    /**
     * Each handler is read from the map by its class key; an absent key gives null, and a value of
     * the wrong type throws ClassCastException at its cast, leaving no config built.
     */
    private static RealizerConfig createConfig(final String s, final Map map) {
        final RealizerConfig config = new RealizerConfig(s);
        config.handlerSy = (Sy)map.get((ConfigurableRealizer.classSy == null) ? (ConfigurableRealizer.classSy = ConfigurableRealizer.classForName("app.editor.Sy")) : ConfigurableRealizer.classSy);
        config.handler5 = (_5)map.get((ConfigurableRealizer.class5 == null) ? (ConfigurableRealizer.class5 = ConfigurableRealizer.classForName("app.editor._5")) : ConfigurableRealizer.class5);
        config.handlerT = (T)map.get((ConfigurableRealizer.classT == null) ? (ConfigurableRealizer.classT = ConfigurableRealizer.classForName("app.editor.T")) : ConfigurableRealizer.classT);
        config.handlerVW = (vW)map.get((ConfigurableRealizer.classVW == null) ? (ConfigurableRealizer.classVW = ConfigurableRealizer.classForName("app.editor.vW")) : ConfigurableRealizer.classVW);
        config.handlerBM = (BM)map.get((ConfigurableRealizer.classBM == null) ? (ConfigurableRealizer.classBM = ConfigurableRealizer.classForName("app.editor.BM")) : ConfigurableRealizer.classBM);
        config.handlerTf = (tf)map.get((ConfigurableRealizer.classTf == null) ? (ConfigurableRealizer.classTf = ConfigurableRealizer.classForName("app.editor.tf")) : ConfigurableRealizer.classTf);
        config.handlerSI = (SI)map.get((ConfigurableRealizer.classSI == null) ? (ConfigurableRealizer.classSI = ConfigurableRealizer.classForName("app.editor.SI")) : ConfigurableRealizer.classSI);
        config.boundsUpdater = (Bo)map.get((ConfigurableRealizer.classBo == null) ? (ConfigurableRealizer.classBo = ConfigurableRealizer.classForName("app.editor.Bo")) : ConfigurableRealizer.classBo);
        config.handlerSF = (SF)map.get((ConfigurableRealizer.classSF == null) ? (ConfigurableRealizer.classSF = ConfigurableRealizer.classForName("app.editor.SF")) : ConfigurableRealizer.classSF);
        config.handlerS7 = (S7)map.get((ConfigurableRealizer.classS7 == null) ? (ConfigurableRealizer.classS7 = ConfigurableRealizer.classForName("app.editor.S7")) : ConfigurableRealizer.classS7);
        config.handlerVQ = (vQ)map.get((ConfigurableRealizer.classVQ == null) ? (ConfigurableRealizer.classVQ = ConfigurableRealizer.classForName("app.editor.vQ")) : ConfigurableRealizer.classVQ);
        config.handlerI = (app.editor.o.I)map.get((ConfigurableRealizer.classI == null) ? (ConfigurableRealizer.classI = ConfigurableRealizer.classForName("app.editor.o.I")) : ConfigurableRealizer.classI);
        config.handlerD = (d)map.get((ConfigurableRealizer.classD == null) ? (ConfigurableRealizer.classD = ConfigurableRealizer.classForName("app.editor.d")) : ConfigurableRealizer.classD);
        config.initializer = (MZ)map.get((ConfigurableRealizer.classMZ == null) ? (ConfigurableRealizer.classMZ = ConfigurableRealizer.classForName("app.editor.MZ")) : ConfigurableRealizer.classMZ);
        config.handlerVS = (vS)map.get((ConfigurableRealizer.classVS == null) ? (ConfigurableRealizer.classVS = ConfigurableRealizer.classForName("app.editor.vS")) : ConfigurableRealizer.classVS);
        config.handlerSu = (Su)map.get((ConfigurableRealizer.classSu == null) ? (ConfigurableRealizer.classSu = ConfigurableRealizer.classForName("app.editor.Su")) : ConfigurableRealizer.classSu);
        config.handlerS5 = (S5)map.get((ConfigurableRealizer.classS5 == null) ? (ConfigurableRealizer.classS5 = ConfigurableRealizer.classForName("app.editor.S5")) : ConfigurableRealizer.classS5);
        return config;
    }

    // Gives other classes of the package access to the private constructor.
    RealizerConfigs(final ConfigAccess access) {
        this();
    }
}
