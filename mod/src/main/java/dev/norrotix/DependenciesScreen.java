/*
 * Lists mods and components in three views: the fixed MODS integration list, OptimizationMods.ALL
 * and BuiltinModuleStatus.ALL. The flags modules and optimization pick the view, with modules
 * taking precedence in count and in every row lookup. init builds view buttons, one label with an
 * explanatory tooltip per visible row, a BendyLib button in the integrations view and paging
 * buttons. render recomputes and draws each row's state text on the right with the same page and
 * row arithmetic, and scrolling changes page. rows depends on height, which init, render and
 * mouseScrolled all share.
 */
package dev.norrotix;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

public final class DependenciesScreen extends Screen {
    private final Screen parent; private int page; private boolean optimization; private boolean modules;
    /**
     * Each row is 20 px, with 145 px reserved for header and footer; height 400 gives 255 / 20 =
     * 12 rows, never fewer than 1.
     */
    private int rows() { return Math.max(1, (height - 145) / 20); }
    /**
     * Modules wins over optimization, so the module button can leave optimization set while still
     * showing the module list.
     */
    private int count() { return modules ? BuiltinModuleStatus.ALL.size() : optimization ? OptimizationMods.ALL.size() : MODS.size(); }
    /**
     * Falls back to "Não instalado" when no container with that id exists.
     */
    private String version(String id) { return ModList.get().getModContainerById(id).map(c -> c.getModInfo().getVersion().toString()).orElse("Não instalado"); }
    /**
     * Each entry pairs a mod id, used for isLoaded and the version lookup, with the display text
     * shown in the row.
     */
    private static final List<String[]> MODS = List.of(
        new String[]{"jei","JEI 19.32 / 19.51 — carregamento manual"},
        new String[]{"ali","Advanced Loot Info 1.12.0 — tooltip vazio"},
        new String[]{"gnetum","Gnetum 3.3.6 — FPS da interface"},
        new String[]{"immediatelyfast","ImmediatelyFast 1.6.10 — agrupamento HUD"},
        new String[]{"journeymap","JourneyMap 6.0.0/beta.54 — waypoints"},
        new String[]{"spark","Spark — diagnóstico de desempenho e memória"},
        new String[]{"sodiumoptionsapi","Sodium Options API 1.0.10 — opcional"},
        new String[]{"familiarringfix","FamiliarRing Fix 1.1.1 — incluído"},
        new String[]{"bendylib","BendyLib 5.1.1 — incluída"},
        new String[]{"occultism","Occultism — integração opcional"},
        new String[]{"curios","Curios — integração opcional"},
        new String[]{"neoforge","NeoForge 21.1.228+ — obrigatório"},
        new String[]{"iris","Iris 1.8.8 — buffers e entidades"},
        new String[]{"sodium","Sodium 0.6.13 — ocultação de blocos"},
        new String[]{"armourers_workshop","Armourer's beta.2/beta.3 — skins e estado"},
        new String[]{"clavis","Clavis 0.2.11 — correntes"},
        new String[]{"mekanism","Mekanism 10.7.18 — tubos e cabos"},
        new String[]{"create","Create 6.0.9 — blocos funcionais"},
        new String[]{"flywheel","Flywheel 1.0.6 — peças e iluminação"},
        new String[]{"somake","Somake 1.0.0-1.21.1 — skins e menus"},
        new String[]{"somakeblocks","SomakeBlocks 1.0.4 — Mini You"},
        new String[]{"mcef","MCEF 2.1.6 — navegadores"},
        new String[]{"particle_core","Particle Core 0.3.3 — limpeza"},
        new String[]{"spudaciousshops","SpudaciousShops 1.9.9 — lojas"},
        new String[]{"easy_villagers","Easy Villagers 1.1.23 — miniaturas"},
        new String[]{"sophisticatedcore","SophisticatedCore 1.5.1 — inventários"},
        new String[]{"sophisticatedbackpacks","Backpacks 3.26.3 — mochila"},
        new String[]{"tooltipoverhaul","Tooltip Overhaul 1.5.1 — dicas"},
        new String[]{"watermedia","WaterMedia 2.1.37 — vídeos"},
        new String[]{"fabric_rendering_fluids_v1","Fabric Fluids 3.1.6 — correção da água"});
    public DependenciesScreen(Screen parent){super(Component.literal("Compatibilidade"));this.parent=parent;}
    @Override protected void init(){
        // The header splits the width into three columns with two 6 px gaps; width 400 gives w =
        // 368 and (368 - 12) / 3 = 118 each.
        int x=16,w=width-32,half=(w-12)/3;
        // Each view button is disabled while its own view is shown; Otimização stays enabled from
        // the module view because modules overrides optimization there.
        var t=new FlatActionButton(x,40,half,22,"Integrações",b->{modules=false;optimization=false;page=0;rebuildWidgets();});t.active=optimization||modules;addRenderableWidget(t);
        var o=new FlatActionButton(x+half+6,40,half,22,"Otimização",b->{modules=false;optimization=true;page=0;rebuildWidgets();});o.active=!optimization||modules;addRenderableWidget(o);
        var builtins=new FlatActionButton(x+2*(half+6),40,half,22,"Módulos internos",b->{modules=true;page=0;rebuildWidgets();});builtins.active=!modules;addRenderableWidget(builtins);
        // Clamps page to the last page index, (count - 1) / visible; 30 entries at 12 rows allow
        // pages 0 to 2, and an empty list gives 0.
        int visible=rows();page=Math.clamp(page,0,Math.max(0,(count()-1)/visible));
        // For each visible row the state text's width is reserved on the right and the name
        // truncated to the rest, since render draws that text separately at the same row. The
        // tooltip depends on the view: module details, optimization category, effect and note with
        // the loaded version, a dedicated text for the "spark" entry, or a generic note for other
        // integrations.
        for(int i=page*visible;i<Math.min(count(),(page+1)*visible);i++){String id=modules?BuiltinModuleStatus.ALL.get(i).internal():optimization?OptimizationMods.ALL.get(i).id():MODS.get(i)[0];String name=modules?BuiltinModuleStatus.ALL.get(i).name():optimization?OptimizationMods.ALL.get(i).name():MODS.get(i)[1];boolean loaded=ModList.get().isLoaded(id);int y=83+(i-page*visible)*20;String state=modules?BuiltinModuleStatus.state(BuiltinModuleStatus.ALL.get(i)):loaded?"Instalado":"Não instalado";int stateWidth=font.width(state)+8;var label=new net.minecraft.client.gui.components.StringWidget(x,y,w-stateWidth,18,Component.literal(font.plainSubstrByWidth(name,w-stateWidth-4)),font).alignLeft();Component help;if(modules){var mod=BuiltinModuleStatus.ALL.get(i);help=SettingsTooltips.explanation(mod.name(),BuiltinModuleStatus.details(mod));}else if(optimization){var mod=OptimizationMods.ALL.get(i);help=SettingsTooltips.explanation(mod.name(),"Afeta: "+mod.category()+". "+mod.effect()+"\nObserve: "+mod.note()+"\nEstado: "+(loaded?"Carregado nesta instalação, versão "+version(id):"Não carregado nesta instalação."));}else if(id.equals("spark")){help=SettingsTooltips.explanation("Spark","Afeta: Mede CPU, ticks e memória nesta instalação.\nObserve: Ferramenta de diagnóstico opcional; não otimiza o jogo nem aumenta FPS por si só.\nEstado: "+(loaded?"Carregado, versão "+version(id):"Não carregado nesta instalação."));}else{help=SettingsTooltips.explanation(name,"Afeta: Esta entrada identifica uma biblioteca ou integração do Lua Performance.\nObserve: Presença não comprova que toda correção esteja ativa; depende da versão e dos seus ajustes.\nEstado: "+(loaded?"Carregado, versão "+version(id):"Não carregado nesta instalação."));}label.setTooltip(net.minecraft.client.gui.components.Tooltip.create(help));addRenderableWidget(label);}
        if (!optimization && !modules) {
            // Shown only in the integrations view, enabled only when bendylib is loaded; the
            // opened screen gets this one as its parent.
            var bendy=new FlatActionButton(x,height-58,w,20,"Configurar animações Emotecraft-Bendy",b2 -> minecraft.setScreen(new io.github.kosmx.bendylib.config.BendyLibConfigScreen(this)));
            bendy.active=ModList.get().isLoaded("bendylib"); addRenderableWidget(bendy);
        }
        // Next is enabled while entries remain past the current page, (page + 1) * visible <
        // count.
        int bw=(w-8)/3;var prev=new FlatActionButton(x,height-30,bw,22,"Anterior",b->{page--;rebuildWidgets();});prev.active=page>0;addRenderableWidget(prev);addRenderableWidget(new FlatActionButton(x+bw+4,height-30,bw,22,"Voltar",b->onClose()));var next=new FlatActionButton(x+2*(bw+4),height-30,bw,22,"Próxima",b->{page++;rebuildWidgets();});next.active=(page+1)*visible<count();addRenderableWidget(next);
    }
    /**
     * Counts loaded optimization mods on every frame in any view and then reuses i as the row
     * index. State colours are green for "Ativo" or installed, blue for "Mod original" and amber
     * otherwise; the page counter is drawn only in the optimization view.
     */
    @Override public void render(GuiGraphics g,int x,int y,float p){g.fill(8,8,width-8,height-36,0x90000000);super.render(g,x,y,p);g.drawCenteredString(font,title,width/2,12,0xFFFFFF);String hint=modules?"Originais presentes desativam seus substitutos":optimization?"Mods escolhidos • opcionais • passe o mouse para entender":"Bibliotecas e integrações • passe o mouse para detalhes";g.drawCenteredString(font,font.plainSubstrByWidth(hint,width-32),width/2,28,0xB8C9CE);int i=0;for(var e:OptimizationMods.ALL)if(ModList.get().isLoaded(e.id()))i++;g.drawString(font,modules?"Estado dos componentes incluídos":optimization?i+" de "+OptimizationMods.ALL.size()+" carregados":"Estado dos mods nesta instalação",16,69,0xB8C9CE,false);for(i=page*rows();i<Math.min(count(),(page+1)*rows());i++){String id=modules?BuiltinModuleStatus.ALL.get(i).internal():optimization?OptimizationMods.ALL.get(i).id():MODS.get(i)[0];boolean loaded=ModList.get().isLoaded(id);String s=modules?BuiltinModuleStatus.state(BuiltinModuleStatus.ALL.get(i)):loaded?"Instalado":"Não instalado";g.drawString(font,s,width-16-font.width(s),88+(i-page*rows())*20,modules?s.equals("Ativo")?0x9EE3B3:s.equals("Mod original")?0x8CCDDD:0xFFCA78:loaded?0x9EE3B3:0xFFCA78,false);}if(optimization)g.drawCenteredString(font,"Página "+(page+1)+" / "+Math.max(1,(count()+rows()-1)/rows()),width/2,height-54,0xB8C9CE);}
    /**
     * Scrolling up gives a positive vertical value and goes back one page; the sign limits each
     * event to one page. When the clamp leaves page unchanged, the event passes to the superclass.
     */
    @Override public boolean mouseScrolled(double x,double y,double horizontal,double vertical){int next=Math.clamp(page-(int)Math.signum(vertical),0,Math.max(0,(count()-1)/rows()));if(next!=page){page=next;rebuildWidgets();return true;}return super.mouseScrolled(x,y,horizontal,vertical);}
    /**
     * Returns to the screen that opened this one.
     */
    @Override public void onClose(){minecraft.setScreen(parent);}
}
