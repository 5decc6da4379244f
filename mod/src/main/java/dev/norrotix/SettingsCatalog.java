/*
 * Defines the fixed catalogue of settings for a six-tab screen. TABS names the tabs, and each
 * Option carries the tab index it belongs to, a key, a label, an initial value as text, an upper
 * bound and help text. The helpers flag and number build the two common shapes. Entries with
 * custom help or non-numeric values call the Option constructor directly. The whole list is built
 * once during class initialization, and each entry passes through SettingsDescriptions.describe
 * before the list is frozen, so readers of ALL only see the described copies. The kind of control
 * an option needs is not stored; Option derives it from initial and maximum.
 */
package dev.norrotix;

import java.util.List;

public final class SettingsCatalog {
    /**
     * Tab titles by position. Option.tab is an index into this array, and the entries below use
     * indices 0 through 5, so a new tab needs a title appended here and options that carry its
     * index.
     */
    public static final String[] TABS = {"Geral", "Blocos", "Jogadores", "Partículas", "Menus", "Vídeos"};

    /**
     * String.valueOf yields exactly "true" or "false", which is what Option.toggle compares
     * against, so every flag reports toggle() true and text() false. Example: flag(2,
     * "hidePlayers", ..., false) gives initial "false", maximum 0 and empty help.
     */
    private static Option flag(int tab, String key, String label, boolean value) {
        return new Option(tab, key, label, String.valueOf(value), 0, "");
    }

    /**
     * The initial value is the decimal text of value, which is never "true" or "false", and every
     * call below passes a positive max. The result is therefore neither a toggle nor a text entry.
     * Every number entry shares the same fixed help sentence. Example: number(4,
     * "jeiRecipeBudgetMillis", ..., 2, 10) gives initial "2" and maximum 10.
     */
    private static Option number(int tab, String key, String label, int value, int max) {
        return new Option(tab, key, label, String.valueOf(value), max, "0 = sem limite, quando indicado.");
    }

    /**
     * Entries keep this declaration order rather than being grouped by tab (the first one is on
     * tab 4), so grouping by tab has to filter on Option.tab. List.of rejects null entries but
     * does not look at keys. toList returns an unmodifiable list. Constructor entries cover the
     * other shapes: an empty initial with maximum -1 is a text entry (hiddenBlocks,
     * hiddenParticles), and a numeric string with a positive maximum is a bounded number
     * (missingSkinRetrySeconds, beaconBeamDistance).
     */
    public static final List<Option> ALL = List.of(
        flag(4, "hideTerrainLoadingScreen", "Mostrar terreno durante a entrada", true),

        flag(0, "geckoAnimationHashes", "Simplificar cálculos de animação GeckoLib", true),
        flag(0, "ironsIdleLayerSkip", "Evitar camada de magia sem efeito", true),
        flag(4, "fastSeamlessTransition", "Encurtar transição ao entrar", true),
        flag(0, "athenaPathReuse", "Reutilizar caminhos de modelos Athena", true),
        flag(4, "cameraAsyncPhotos", "Carregar fotos sem congelar", true),
        flag(1, "blockGeometryReuse", "Reutilizar cálculos dos blocos na entrada", true),
        flag(4, "lightConnectionScreen", "Tela de entrada leve", true),
        flag(4, "creativeReadySearch", "Pesquisar sem congelar o criativo", true),
        flag(4, "creativeTabReuse", "Evitar varreduras repetidas nas abas", true),
        flag(4, "jerBiomeReuse", "Reutilizar preparação de biomas JER", true),
        flag(4, "jeiEnchantmentClassReuse", "Reutilizar verificação de encantamentos JEI", true),
        flag(4, "creativeFastClear", "Agilizar pesquisa do criativo", true),
        flag(5, "waterAsyncVolume", "Ajustar volume da TV sem congelar", true),
        flag(5, "waterAsyncStartup", "Preparar player da TV sem bloquear", true),
        new Option(0, "plasmoAsyncKeyGeneration", "Preparar conexão de voz sem travar", "true", 0,
            "§aMelhora:§r evita a geração da chave do Plasmo Voice na thread que desenha o jogo. §eAfeta:§r a voz pode começar um pouco depois; os pacotes aguardam em ordem. Mantém RSA de 2048 bits e uma chave nova por conexão. Requer Plasmo Voice 2.1.8 verificado."),
        flag(4, "jeiManualStartup", "Carregar JEI só quando eu pedir", true),
        flag(4, "jeiRecipeBatches", "Adicionar receitas aos poucos", false),
        number(4, "jeiRecipeBudgetMillis", "Tempo das receitas por quadro", 2, 10),
        flag(4, "aliNonblockingData", "Esperar loot sem congelar", true),
        flag(4, "collapsibleGradualGroups", "Preparar grupos aos poucos", false),
        flag(4, "jeiDeferredStartup", "Carregar JEI depois de entrar", true),
        flag(4, "fastTerrainEntry", "Mostrar mundo mais cedo", true),
        flag(4, "jeiIncrementalSearch", "Preparar pesquisa JEI em etapas", false),
        number(4, "jeiIndexBudgetMillis", "Tempo da pesquisa JEI por quadro", 10, 10),
        flag(4, "jeiIndexProgress", "Mostrar preparação do JEI", true),
        flag(4, "aliClientEmptyTooltip", "Corrigir dicas Advanced Loot Info", true),
        flag(4, "gnetumFpsControl", "Controlar FPS Gnetum", false),
        number(4, "gnetumHudFps", "FPS do HUD Gnetum", 30, 120),
        number(4, "gnetumMenuFps", "FPS dos menus Gnetum", 30, 120),
        flag(4, "journeyHideMinimapWaypoints", "Ocultar waypoints do minimapa", false),

        flag(4, "immediateNestedBatchState", "Corrigir agrupamento de interface", true),

        flag(2, "hidePlayerGlowing", "Ocultar contornos glowing", true),

        new Option(0, "clavisChainScratch", "Reutilizar matrizes das correntes Clavis", "true", 0,
            "Mantém os oito vértices, UVs e iluminação de cada trecho. Evita push/pop internos e matrizes temporárias."),
        new Option(0, "clavisRenderListReuse", "Reutilizar listas de desenho Clavis", "true", 0,
            "Limpa as referências ao final de cada passagem. Mantém animação, visibilidade, luz e consultas às formas dos blocos."),

        flag(0, "enabled", "Ativar o mod", true),
        flag(0, "irisDenseBuffers", "Otimizar buffers Iris", true),
        flag(0, "awUniformMirror", "Otimizar uniformes AW", false),
        new Option(0, "irisBufferAccounting", "Reutilizar total de memória dos buffers Iris", "true", 0,
            "Evita somar todos os buffers repetidamente quando a capacidade não mudou. Mantém os limites originais de limpeza."),
        flag(0, "clavisGlowCache", "Reutilizar brilho Clavis", true),
        new Option(0, "resourcePathCache", "Reutilizar caminhos dos recursos", "true", 0,
            "Cache limitado a 16.384 caminhos válidos; limpo na recarga de recursos."),
        new Option(0, "repeatedWarningThrottle", "Limitar avisos repetidos de modelos e sons", "true", 0,
            "Preserva o primeiro aviso completo e informa repetições a cada minuto. Não captura crashes."),

        new Option(0, "missingSkinBackoff", "Espaçar tentativas de skins Mini You ausentes", "true", 0,
            "SomakeBlocks 1.0.4: apenas respostas HTTP 404. Outras falhas mantêm o comportamento original."),
        new Option(0, "missingSkinRetrySeconds", "Intervalo de skins ausentes (segundos)", "300", 3600,
            "Mínimo: 15 segundos. Cache limitado a 2.048 URLs; limpo ao sair ou recarregar recursos."),

        new Option(1, "singleGroundItemModel", "Uma cópia por pilha de itens no chão", "true", 0,
            "Simplifica a aparência da pilha; preserva quantidade, movimento e coleta dos itens."),
        new Option(1, "beaconBeamLimit", "Limitar distância de feixes de beacon", "false", 0,
            "Corte visual opcional; mantém o funcionamento do beacon."),
        new Option(1, "beaconBeamDistance", "Distância dos feixes de beacon", "96", 256,
            "Mínimo: 16 blocos."),

        new Option(2, "entityShadowLimit", "Limitar sombras padrão das entidades", "true", 0,
            "Controla a sombra padrão no chão. Não reduz o passe de sombras do Iris/Solas."),
        new Option(2, "entityShadowDistance", "Distância das sombras padrão", "32", 256,
            "Distância a partir da câmera."),
        new Option(4, "textWidthCache", "Reutilizar medidas de texto por fonte", "true", 0,
            "Até 1.024 textos curtos por fonte; invalidado na recarga de recursos."),
        flag(1, "blockEntityCulling", "Limitar blocos especiais por distância", true),
        number(1, "blockEntityDistance", "Distância de blocos", 16, 256),
        number(1, "blockEntityBudget", "Blocos por quadro (0 = ilimitado)", 0, 4096),
        new Option(1, "hideMekanismBlocks", "Ocultar máquinas e blocos funcionais Mekanism", "false", 0,
            "Afeta blocos funcionais com entidade de bloco. Blocos comuns de construção permanecem visíveis; colisões e funcionamento continuam."),
        new Option(1, "hideCreateBlocks", "Ocultar blocos funcionais Create", "false", 0,
            "Preserva blocos comuns de construção. Blocos funcionais podem ficar invisíveis. Peças Flywheel têm controle separado."),
        new Option(1, "hideFlywheel", "Ocultar modelos animados Flywheel", "true", 0,
            "Oculta peças e efeitos de todos os mods que usam Flywheel. As máquinas continuam funcionando."),
        new Option(1, "hiddenBlocks", "IDs de blocos para ocultar", "", -1,
            "Separe por vírgula: mekanism:ultimate_energy_cube, create:shaft. Apenas desenho no mundo."),
        flag(1, "mekanismContentsLod", "Limitar conteúdos dos tubos Mekanism", true),
        number(1, "mekanismContentsDistance", "Distância dos conteúdos Mekanism", 24, 256),
        flag(1, "ironFarmVisualLod", "Limitar miniaturas de fazendas", true),
        number(1, "ironFarmEntityDistance", "Distância das miniaturas", 16, 256),
        flag(1, "shopItemLod", "Simplificar itens das lojas", true),
        number(1, "shopFullDetailDistance", "Lojas: distância de detalhe completo", 8, 256),
        number(1, "shopItemDistance", "Lojas: distância máxima dos itens", 24, 256),

        new Option(2, "entityBucketReuse", "Reutilizar listas de entidades Iris", "true", 0,
            "Reduz listas temporárias no agrupamento. Mantém todas as entidades e a ordem do Iris. Requer Iris 1.8.8."),
        new Option(2, "awColorMirror", "Reutilizar estado de cor Armourer’s", "true", 0,
            "Rastreia mudanças de cor do Armourer’s na CPU para evitar consultas repetidas à GPU."),
        new Option(2, "somakeSkinReuse", "Reutilizar referência da skin Somake", "true", 0,
            "Mantém a mesma referência dos dados da skin Somake enquanto forem iguais. Pode evitar trabalho de sistemas que detectam mudanças pela referência. Não reduz downloads nem evita a criação inicial do objeto; o cache Armourer’s tem controle separado."),
        new Option(2, "awSkinCacheLimit", "Entradas no cache de skins Armourer’s", "16384", 16384,
            "Limita o histórico de conversões de skins. Mínimo: 64. Evicção não apaga skins ou texturas."),
        new Option(2, "awMatrixMirror", "Rastrear matrizes Armourer’s na CPU", "true", 0,
            "Evita leituras repetidas das matrizes do Armourer’s na GPU. Preserva atualização de animações."),
        flag(2, "hidePlayers", "Ocultar outros jogadores distantes", false),
        number(2, "playerDistance", "Distância dos jogadores", 64, 256),
        flag(2, "hideArmor", "Ocultar armaduras distantes", true),
        number(2, "armorDistance", "Distância das armaduras", 8, 256),

        flag(3, "particleBoundsCache", "Reutilizar caixas de partículas", true),
        flag(3, "particleBatchCleanup", "Remover partículas mortas em lote", true),
        flag(3, "particleDistanceLimit", "Limitar partículas padrão por distância", true),
        number(3, "particleDistance", "Distância das partículas padrão", 10, 256),
        number(3, "particlePercent", "Partículas mantidas (%)", 100, 100),
        number(3, "particleSpawnLimit", "Novas partículas por tick (0 = ilimitado)", 176, 16384),
        flag(3, "hideSmoke", "Ocultar fumaça padrão", false),
        flag(3, "hideExplosions", "Ocultar partículas de explosões", false),
        new Option(3, "hiddenParticles", "IDs de partículas para ocultar", "", -1,
            "Separe por vírgula. Afeta partículas criadas pela API padrão; mods com desenho próprio podem não usar essa API."),

        flag(4, "somakeBrowserLifecycle", "Limpar navegadores dos menus Somake", true),
        flag(4, "storageControls", "Otimizar controles de armazenamento", true),
        flag(4, "simpleBackpackGui", "Simplificar mochila no inventário", true),
        flag(4, "tooltipPreviewLite", "Ocultar prévias 3D das dicas", true),
        flag(4, "tooltipTextCache", "Reutilizar texto das dicas", true),

        flag(5, "mcefUploadLimit", "Limitar atualizações MCEF", true),
        number(5, "mcefUploadFps", "Máximo de atualizações MCEF/s", 30, 240),
        flag(5, "videoUploadLimit", "Limitar atualizações WaterMedia", true),
        number(5, "videoUploadFps", "Máximo de atualizações WaterMedia/s", 30, 240)
    ).stream().map(SettingsDescriptions::describe).toList();

    /**
     * One setting. initial is always text, even for booleans and numbers. maximum is the upper
     * bound for numeric entries, 0 for toggles and -1 to mark free text. There is no minimum
     * field: lower limits such as the 15-second floor of missingSkinRetrySeconds or the 64 of
     * awSkinCacheLimit exist only in help text, and Option does not enforce them.
     */
    public record Option(int tab, String key, String label, String initial, int maximum, String help) {
        /**
         * Decided only from initial, with a case-sensitive exact match, so "True" or " true" would
         * not count as a toggle.
         */
        public boolean toggle() { return initial.equals("true") || initial.equals("false"); }
        /**
         * Decided only from maximum: any negative bound marks a free-text entry, whatever initial
         * holds. An entry with initial "true" and maximum -1 would report both toggle() and text()
         * true; no entry shown has that combination.
         */
        public boolean text() { return maximum < 0; }
    }
}
