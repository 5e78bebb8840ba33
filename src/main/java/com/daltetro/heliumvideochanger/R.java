package com.daltetro.heliumvideochanger;

/** Automatically generated resource mapping */
public final class R 
{
    /** Raw files. */
    public static final class raw
    {
        /** `res/raw/__tzdata_africa_abidjan` */
        public static final int __tzdata_africa_abidjan = 2131099648;
        /** `res/raw/__tzdata_africa_accra` */
        public static final int __tzdata_africa_accra = 2131099649;
        /** `res/raw/__tzdata_africa_addis_ababa` */
        public static final int __tzdata_africa_addis_ababa = 2131099650;
        /** `res/raw/__tzdata_africa_algiers` */
        public static final int __tzdata_africa_algiers = 2131099651;
        /** `res/raw/__tzdata_africa_asmara` */
        public static final int __tzdata_africa_asmara = 2131099652;
        /** `res/raw/__tzdata_africa_bamako` */
        public static final int __tzdata_africa_bamako = 2131099653;
        /** `res/raw/__tzdata_africa_bangui` */
        public static final int __tzdata_africa_bangui = 2131099654;
        /** `res/raw/__tzdata_africa_banjul` */
        public static final int __tzdata_africa_banjul = 2131099655;
        /** `res/raw/__tzdata_africa_bissau` */
        public static final int __tzdata_africa_bissau = 2131099656;
        /** `res/raw/__tzdata_africa_blantyre` */
        public static final int __tzdata_africa_blantyre = 2131099657;
        /** `res/raw/__tzdata_africa_brazzaville` */
        public static final int __tzdata_africa_brazzaville = 2131099658;
        /** `res/raw/__tzdata_africa_bujumbura` */
        public static final int __tzdata_africa_bujumbura = 2131099659;
        /** `res/raw/__tzdata_africa_cairo` */
        public static final int __tzdata_africa_cairo = 2131099660;
        /** `res/raw/__tzdata_africa_casablanca` */
        public static final int __tzdata_africa_casablanca = 2131099661;
        /** `res/raw/__tzdata_africa_ceuta` */
        public static final int __tzdata_africa_ceuta = 2131099662;
        /** `res/raw/__tzdata_africa_conakry` */
        public static final int __tzdata_africa_conakry = 2131099663;
        /** `res/raw/__tzdata_africa_dakar` */
        public static final int __tzdata_africa_dakar = 2131099664;
        /** `res/raw/__tzdata_africa_dar_es_salaam` */
        public static final int __tzdata_africa_dar_es_salaam = 2131099665;
        /** `res/raw/__tzdata_africa_djibouti` */
        public static final int __tzdata_africa_djibouti = 2131099666;
        /** `res/raw/__tzdata_africa_douala` */
        public static final int __tzdata_africa_douala = 2131099667;
        /** `res/raw/__tzdata_africa_el_aaiun` */
        public static final int __tzdata_africa_el_aaiun = 2131099668;
        /** `res/raw/__tzdata_africa_freetown` */
        public static final int __tzdata_africa_freetown = 2131099669;
        /** `res/raw/__tzdata_africa_gaborone` */
        public static final int __tzdata_africa_gaborone = 2131099670;
        /** `res/raw/__tzdata_africa_harare` */
        public static final int __tzdata_africa_harare = 2131099671;
        /** `res/raw/__tzdata_africa_johannesburg` */
        public static final int __tzdata_africa_johannesburg = 2131099672;
        /** `res/raw/__tzdata_africa_juba` */
        public static final int __tzdata_africa_juba = 2131099673;
        /** `res/raw/__tzdata_africa_kampala` */
        public static final int __tzdata_africa_kampala = 2131099674;
        /** `res/raw/__tzdata_africa_khartoum` */
        public static final int __tzdata_africa_khartoum = 2131099675;
        /** `res/raw/__tzdata_africa_kigali` */
        public static final int __tzdata_africa_kigali = 2131099676;
        /** `res/raw/__tzdata_africa_kinshasa` */
        public static final int __tzdata_africa_kinshasa = 2131099677;
        /** `res/raw/__tzdata_africa_lagos` */
        public static final int __tzdata_africa_lagos = 2131099678;
        /** `res/raw/__tzdata_africa_libreville` */
        public static final int __tzdata_africa_libreville = 2131099679;
        /** `res/raw/__tzdata_africa_lome` */
        public static final int __tzdata_africa_lome = 2131099680;
        /** `res/raw/__tzdata_africa_luanda` */
        public static final int __tzdata_africa_luanda = 2131099681;
        /** `res/raw/__tzdata_africa_lubumbashi` */
        public static final int __tzdata_africa_lubumbashi = 2131099682;
        /** `res/raw/__tzdata_africa_lusaka` */
        public static final int __tzdata_africa_lusaka = 2131099683;
        /** `res/raw/__tzdata_africa_malabo` */
        public static final int __tzdata_africa_malabo = 2131099684;
        /** `res/raw/__tzdata_africa_maputo` */
        public static final int __tzdata_africa_maputo = 2131099685;
        /** `res/raw/__tzdata_africa_maseru` */
        public static final int __tzdata_africa_maseru = 2131099686;
        /** `res/raw/__tzdata_africa_mbabane` */
        public static final int __tzdata_africa_mbabane = 2131099687;
        /** `res/raw/__tzdata_africa_mogadishu` */
        public static final int __tzdata_africa_mogadishu = 2131099688;
        /** `res/raw/__tzdata_africa_monrovia` */
        public static final int __tzdata_africa_monrovia = 2131099689;
        /** `res/raw/__tzdata_africa_nairobi` */
        public static final int __tzdata_africa_nairobi = 2131099690;
        /** `res/raw/__tzdata_africa_ndjamena` */
        public static final int __tzdata_africa_ndjamena = 2131099691;
        /** `res/raw/__tzdata_africa_niamey` */
        public static final int __tzdata_africa_niamey = 2131099692;
        /** `res/raw/__tzdata_africa_nouakchott` */
        public static final int __tzdata_africa_nouakchott = 2131099693;
        /** `res/raw/__tzdata_africa_ouagadougou` */
        public static final int __tzdata_africa_ouagadougou = 2131099694;
        /** `res/raw/__tzdata_africa_porto_novo` */
        public static final int __tzdata_africa_porto_novo = 2131099695;
        /** `res/raw/__tzdata_africa_sao_tome` */
        public static final int __tzdata_africa_sao_tome = 2131099696;
        /** `res/raw/__tzdata_africa_tripoli` */
        public static final int __tzdata_africa_tripoli = 2131099697;
        /** `res/raw/__tzdata_africa_tunis` */
        public static final int __tzdata_africa_tunis = 2131099698;
        /** `res/raw/__tzdata_africa_windhoek` */
        public static final int __tzdata_africa_windhoek = 2131099699;
        /** `res/raw/__tzdata_america_adak` */
        public static final int __tzdata_america_adak = 2131099700;
        /** `res/raw/__tzdata_america_anchorage` */
        public static final int __tzdata_america_anchorage = 2131099701;
        /** `res/raw/__tzdata_america_anguilla` */
        public static final int __tzdata_america_anguilla = 2131099702;
        /** `res/raw/__tzdata_america_antigua` */
        public static final int __tzdata_america_antigua = 2131099703;
        /** `res/raw/__tzdata_america_araguaina` */
        public static final int __tzdata_america_araguaina = 2131099704;
        /** `res/raw/__tzdata_america_argentina_buenos_aires` */
        public static final int __tzdata_america_argentina_buenos_aires = 2131099705;
        /** `res/raw/__tzdata_america_argentina_catamarca` */
        public static final int __tzdata_america_argentina_catamarca = 2131099706;
        /** `res/raw/__tzdata_america_argentina_cordoba` */
        public static final int __tzdata_america_argentina_cordoba = 2131099707;
        /** `res/raw/__tzdata_america_argentina_jujuy` */
        public static final int __tzdata_america_argentina_jujuy = 2131099708;
        /** `res/raw/__tzdata_america_argentina_la_rioja` */
        public static final int __tzdata_america_argentina_la_rioja = 2131099709;
        /** `res/raw/__tzdata_america_argentina_mendoza` */
        public static final int __tzdata_america_argentina_mendoza = 2131099710;
        /** `res/raw/__tzdata_america_argentina_rio_gallegos` */
        public static final int __tzdata_america_argentina_rio_gallegos = 2131099711;
        /** `res/raw/__tzdata_america_argentina_salta` */
        public static final int __tzdata_america_argentina_salta = 2131099712;
        /** `res/raw/__tzdata_america_argentina_san_juan` */
        public static final int __tzdata_america_argentina_san_juan = 2131099713;
        /** `res/raw/__tzdata_america_argentina_san_luis` */
        public static final int __tzdata_america_argentina_san_luis = 2131099714;
        /** `res/raw/__tzdata_america_argentina_tucuman` */
        public static final int __tzdata_america_argentina_tucuman = 2131099715;
        /** `res/raw/__tzdata_america_argentina_ushuaia` */
        public static final int __tzdata_america_argentina_ushuaia = 2131099716;
        /** `res/raw/__tzdata_america_aruba` */
        public static final int __tzdata_america_aruba = 2131099717;
        /** `res/raw/__tzdata_america_asuncion` */
        public static final int __tzdata_america_asuncion = 2131099718;
        /** `res/raw/__tzdata_america_atikokan` */
        public static final int __tzdata_america_atikokan = 2131099719;
        /** `res/raw/__tzdata_america_bahia` */
        public static final int __tzdata_america_bahia = 2131099720;
        /** `res/raw/__tzdata_america_bahia_banderas` */
        public static final int __tzdata_america_bahia_banderas = 2131099721;
        /** `res/raw/__tzdata_america_barbados` */
        public static final int __tzdata_america_barbados = 2131099722;
        /** `res/raw/__tzdata_america_belem` */
        public static final int __tzdata_america_belem = 2131099723;
        /** `res/raw/__tzdata_america_belize` */
        public static final int __tzdata_america_belize = 2131099724;
        /** `res/raw/__tzdata_america_blanc_sablon` */
        public static final int __tzdata_america_blanc_sablon = 2131099725;
        /** `res/raw/__tzdata_america_boa_vista` */
        public static final int __tzdata_america_boa_vista = 2131099726;
        /** `res/raw/__tzdata_america_bogota` */
        public static final int __tzdata_america_bogota = 2131099727;
        /** `res/raw/__tzdata_america_boise` */
        public static final int __tzdata_america_boise = 2131099728;
        /** `res/raw/__tzdata_america_cambridge_bay` */
        public static final int __tzdata_america_cambridge_bay = 2131099729;
        /** `res/raw/__tzdata_america_campo_grande` */
        public static final int __tzdata_america_campo_grande = 2131099730;
        /** `res/raw/__tzdata_america_cancun` */
        public static final int __tzdata_america_cancun = 2131099731;
        /** `res/raw/__tzdata_america_caracas` */
        public static final int __tzdata_america_caracas = 2131099732;
        /** `res/raw/__tzdata_america_cayenne` */
        public static final int __tzdata_america_cayenne = 2131099733;
        /** `res/raw/__tzdata_america_cayman` */
        public static final int __tzdata_america_cayman = 2131099734;
        /** `res/raw/__tzdata_america_chicago` */
        public static final int __tzdata_america_chicago = 2131099735;
        /** `res/raw/__tzdata_america_chihuahua` */
        public static final int __tzdata_america_chihuahua = 2131099736;
        /** `res/raw/__tzdata_america_costa_rica` */
        public static final int __tzdata_america_costa_rica = 2131099737;
        /** `res/raw/__tzdata_america_creston` */
        public static final int __tzdata_america_creston = 2131099738;
        /** `res/raw/__tzdata_america_cuiaba` */
        public static final int __tzdata_america_cuiaba = 2131099739;
        /** `res/raw/__tzdata_america_curacao` */
        public static final int __tzdata_america_curacao = 2131099740;
        /** `res/raw/__tzdata_america_danmarkshavn` */
        public static final int __tzdata_america_danmarkshavn = 2131099741;
        /** `res/raw/__tzdata_america_dawson` */
        public static final int __tzdata_america_dawson = 2131099742;
        /** `res/raw/__tzdata_america_dawson_creek` */
        public static final int __tzdata_america_dawson_creek = 2131099743;
        /** `res/raw/__tzdata_america_denver` */
        public static final int __tzdata_america_denver = 2131099744;
        /** `res/raw/__tzdata_america_detroit` */
        public static final int __tzdata_america_detroit = 2131099745;
        /** `res/raw/__tzdata_america_dominica` */
        public static final int __tzdata_america_dominica = 2131099746;
        /** `res/raw/__tzdata_america_edmonton` */
        public static final int __tzdata_america_edmonton = 2131099747;
        /** `res/raw/__tzdata_america_eirunepe` */
        public static final int __tzdata_america_eirunepe = 2131099748;
        /** `res/raw/__tzdata_america_el_salvador` */
        public static final int __tzdata_america_el_salvador = 2131099749;
        /** `res/raw/__tzdata_america_fortaleza` */
        public static final int __tzdata_america_fortaleza = 2131099750;
        /** `res/raw/__tzdata_america_glace_bay` */
        public static final int __tzdata_america_glace_bay = 2131099751;
        /** `res/raw/__tzdata_america_godthab` */
        public static final int __tzdata_america_godthab = 2131099752;
        /** `res/raw/__tzdata_america_goose_bay` */
        public static final int __tzdata_america_goose_bay = 2131099753;
        /** `res/raw/__tzdata_america_grand_turk` */
        public static final int __tzdata_america_grand_turk = 2131099754;
        /** `res/raw/__tzdata_america_grenada` */
        public static final int __tzdata_america_grenada = 2131099755;
        /** `res/raw/__tzdata_america_guadeloupe` */
        public static final int __tzdata_america_guadeloupe = 2131099756;
        /** `res/raw/__tzdata_america_guatemala` */
        public static final int __tzdata_america_guatemala = 2131099757;
        /** `res/raw/__tzdata_america_guayaquil` */
        public static final int __tzdata_america_guayaquil = 2131099758;
        /** `res/raw/__tzdata_america_guyana` */
        public static final int __tzdata_america_guyana = 2131099759;
        /** `res/raw/__tzdata_america_halifax` */
        public static final int __tzdata_america_halifax = 2131099760;
        /** `res/raw/__tzdata_america_havana` */
        public static final int __tzdata_america_havana = 2131099761;
        /** `res/raw/__tzdata_america_hermosillo` */
        public static final int __tzdata_america_hermosillo = 2131099762;
        /** `res/raw/__tzdata_america_indiana_indianapolis` */
        public static final int __tzdata_america_indiana_indianapolis = 2131099763;
        /** `res/raw/__tzdata_america_indiana_knox` */
        public static final int __tzdata_america_indiana_knox = 2131099764;
        /** `res/raw/__tzdata_america_indiana_marengo` */
        public static final int __tzdata_america_indiana_marengo = 2131099765;
        /** `res/raw/__tzdata_america_indiana_petersburg` */
        public static final int __tzdata_america_indiana_petersburg = 2131099766;
        /** `res/raw/__tzdata_america_indiana_tell_city` */
        public static final int __tzdata_america_indiana_tell_city = 2131099767;
        /** `res/raw/__tzdata_america_indiana_vevay` */
        public static final int __tzdata_america_indiana_vevay = 2131099768;
        /** `res/raw/__tzdata_america_indiana_vincennes` */
        public static final int __tzdata_america_indiana_vincennes = 2131099769;
        /** `res/raw/__tzdata_america_indiana_winamac` */
        public static final int __tzdata_america_indiana_winamac = 2131099770;
        /** `res/raw/__tzdata_america_inuvik` */
        public static final int __tzdata_america_inuvik = 2131099771;
        /** `res/raw/__tzdata_america_iqaluit` */
        public static final int __tzdata_america_iqaluit = 2131099772;
        /** `res/raw/__tzdata_america_jamaica` */
        public static final int __tzdata_america_jamaica = 2131099773;
        /** `res/raw/__tzdata_america_juneau` */
        public static final int __tzdata_america_juneau = 2131099774;
        /** `res/raw/__tzdata_america_kentucky_louisville` */
        public static final int __tzdata_america_kentucky_louisville = 2131099775;
        /** `res/raw/__tzdata_america_kentucky_monticello` */
        public static final int __tzdata_america_kentucky_monticello = 2131099776;
        /** `res/raw/__tzdata_america_la_paz` */
        public static final int __tzdata_america_la_paz = 2131099777;
        /** `res/raw/__tzdata_america_lima` */
        public static final int __tzdata_america_lima = 2131099778;
        /** `res/raw/__tzdata_america_los_angeles` */
        public static final int __tzdata_america_los_angeles = 2131099779;
        /** `res/raw/__tzdata_america_maceio` */
        public static final int __tzdata_america_maceio = 2131099780;
        /** `res/raw/__tzdata_america_managua` */
        public static final int __tzdata_america_managua = 2131099781;
        /** `res/raw/__tzdata_america_manaus` */
        public static final int __tzdata_america_manaus = 2131099782;
        /** `res/raw/__tzdata_america_martinique` */
        public static final int __tzdata_america_martinique = 2131099783;
        /** `res/raw/__tzdata_america_matamoros` */
        public static final int __tzdata_america_matamoros = 2131099784;
        /** `res/raw/__tzdata_america_mazatlan` */
        public static final int __tzdata_america_mazatlan = 2131099785;
        /** `res/raw/__tzdata_america_menominee` */
        public static final int __tzdata_america_menominee = 2131099786;
        /** `res/raw/__tzdata_america_merida` */
        public static final int __tzdata_america_merida = 2131099787;
        /** `res/raw/__tzdata_america_metlakatla` */
        public static final int __tzdata_america_metlakatla = 2131099788;
        /** `res/raw/__tzdata_america_mexico_city` */
        public static final int __tzdata_america_mexico_city = 2131099789;
        /** `res/raw/__tzdata_america_miquelon` */
        public static final int __tzdata_america_miquelon = 2131099790;
        /** `res/raw/__tzdata_america_moncton` */
        public static final int __tzdata_america_moncton = 2131099791;
        /** `res/raw/__tzdata_america_monterrey` */
        public static final int __tzdata_america_monterrey = 2131099792;
        /** `res/raw/__tzdata_america_montevideo` */
        public static final int __tzdata_america_montevideo = 2131099793;
        /** `res/raw/__tzdata_america_montreal` */
        public static final int __tzdata_america_montreal = 2131099794;
        /** `res/raw/__tzdata_america_montserrat` */
        public static final int __tzdata_america_montserrat = 2131099795;
        /** `res/raw/__tzdata_america_nassau` */
        public static final int __tzdata_america_nassau = 2131099796;
        /** `res/raw/__tzdata_america_new_york` */
        public static final int __tzdata_america_new_york = 2131099797;
        /** `res/raw/__tzdata_america_nipigon` */
        public static final int __tzdata_america_nipigon = 2131099798;
        /** `res/raw/__tzdata_america_nome` */
        public static final int __tzdata_america_nome = 2131099799;
        /** `res/raw/__tzdata_america_noronha` */
        public static final int __tzdata_america_noronha = 2131099800;
        /** `res/raw/__tzdata_america_north_dakota_beulah` */
        public static final int __tzdata_america_north_dakota_beulah = 2131099801;
        /** `res/raw/__tzdata_america_north_dakota_center` */
        public static final int __tzdata_america_north_dakota_center = 2131099802;
        /** `res/raw/__tzdata_america_north_dakota_new_salem` */
        public static final int __tzdata_america_north_dakota_new_salem = 2131099803;
        /** `res/raw/__tzdata_america_ojinaga` */
        public static final int __tzdata_america_ojinaga = 2131099804;
        /** `res/raw/__tzdata_america_panama` */
        public static final int __tzdata_america_panama = 2131099805;
        /** `res/raw/__tzdata_america_pangnirtung` */
        public static final int __tzdata_america_pangnirtung = 2131099806;
        /** `res/raw/__tzdata_america_paramaribo` */
        public static final int __tzdata_america_paramaribo = 2131099807;
        /** `res/raw/__tzdata_america_phoenix` */
        public static final int __tzdata_america_phoenix = 2131099808;
        /** `res/raw/__tzdata_america_port_au_prince` */
        public static final int __tzdata_america_port_au_prince = 2131099809;
        /** `res/raw/__tzdata_america_port_of_spain` */
        public static final int __tzdata_america_port_of_spain = 2131099810;
        /** `res/raw/__tzdata_america_porto_velho` */
        public static final int __tzdata_america_porto_velho = 2131099811;
        /** `res/raw/__tzdata_america_puerto_rico` */
        public static final int __tzdata_america_puerto_rico = 2131099812;
        /** `res/raw/__tzdata_america_rainy_river` */
        public static final int __tzdata_america_rainy_river = 2131099813;
        /** `res/raw/__tzdata_america_rankin_inlet` */
        public static final int __tzdata_america_rankin_inlet = 2131099814;
        /** `res/raw/__tzdata_america_recife` */
        public static final int __tzdata_america_recife = 2131099815;
        /** `res/raw/__tzdata_america_regina` */
        public static final int __tzdata_america_regina = 2131099816;
        /** `res/raw/__tzdata_america_resolute` */
        public static final int __tzdata_america_resolute = 2131099817;
        /** `res/raw/__tzdata_america_rio_branco` */
        public static final int __tzdata_america_rio_branco = 2131099818;
        /** `res/raw/__tzdata_america_santa_isabel` */
        public static final int __tzdata_america_santa_isabel = 2131099819;
        /** `res/raw/__tzdata_america_santarem` */
        public static final int __tzdata_america_santarem = 2131099820;
        /** `res/raw/__tzdata_america_santiago` */
        public static final int __tzdata_america_santiago = 2131099821;
        /** `res/raw/__tzdata_america_santo_domingo` */
        public static final int __tzdata_america_santo_domingo = 2131099822;
        /** `res/raw/__tzdata_america_sao_paulo` */
        public static final int __tzdata_america_sao_paulo = 2131099823;
        /** `res/raw/__tzdata_america_scoresbysund` */
        public static final int __tzdata_america_scoresbysund = 2131099824;
        /** `res/raw/__tzdata_america_sitka` */
        public static final int __tzdata_america_sitka = 2131099825;
        /** `res/raw/__tzdata_america_st_johns` */
        public static final int __tzdata_america_st_johns = 2131099826;
        /** `res/raw/__tzdata_america_st_kitts` */
        public static final int __tzdata_america_st_kitts = 2131099827;
        /** `res/raw/__tzdata_america_st_lucia` */
        public static final int __tzdata_america_st_lucia = 2131099828;
        /** `res/raw/__tzdata_america_st_thomas` */
        public static final int __tzdata_america_st_thomas = 2131099829;
        /** `res/raw/__tzdata_america_st_vincent` */
        public static final int __tzdata_america_st_vincent = 2131099830;
        /** `res/raw/__tzdata_america_swift_current` */
        public static final int __tzdata_america_swift_current = 2131099831;
        /** `res/raw/__tzdata_america_tegucigalpa` */
        public static final int __tzdata_america_tegucigalpa = 2131099832;
        /** `res/raw/__tzdata_america_thule` */
        public static final int __tzdata_america_thule = 2131099833;
        /** `res/raw/__tzdata_america_thunder_bay` */
        public static final int __tzdata_america_thunder_bay = 2131099834;
        /** `res/raw/__tzdata_america_tijuana` */
        public static final int __tzdata_america_tijuana = 2131099835;
        /** `res/raw/__tzdata_america_toronto` */
        public static final int __tzdata_america_toronto = 2131099836;
        /** `res/raw/__tzdata_america_tortola` */
        public static final int __tzdata_america_tortola = 2131099837;
        /** `res/raw/__tzdata_america_vancouver` */
        public static final int __tzdata_america_vancouver = 2131099838;
        /** `res/raw/__tzdata_america_whitehorse` */
        public static final int __tzdata_america_whitehorse = 2131099839;
        /** `res/raw/__tzdata_america_winnipeg` */
        public static final int __tzdata_america_winnipeg = 2131099840;
        /** `res/raw/__tzdata_america_yakutat` */
        public static final int __tzdata_america_yakutat = 2131099841;
        /** `res/raw/__tzdata_america_yellowknife` */
        public static final int __tzdata_america_yellowknife = 2131099842;
        /** `res/raw/__tzdata_antarctica_casey` */
        public static final int __tzdata_antarctica_casey = 2131099843;
        /** `res/raw/__tzdata_antarctica_davis` */
        public static final int __tzdata_antarctica_davis = 2131099844;
        /** `res/raw/__tzdata_antarctica_dumontdurville` */
        public static final int __tzdata_antarctica_dumontdurville = 2131099845;
        /** `res/raw/__tzdata_antarctica_macquarie` */
        public static final int __tzdata_antarctica_macquarie = 2131099846;
        /** `res/raw/__tzdata_antarctica_mawson` */
        public static final int __tzdata_antarctica_mawson = 2131099847;
        /** `res/raw/__tzdata_antarctica_mcmurdo` */
        public static final int __tzdata_antarctica_mcmurdo = 2131099848;
        /** `res/raw/__tzdata_antarctica_palmer` */
        public static final int __tzdata_antarctica_palmer = 2131099849;
        /** `res/raw/__tzdata_antarctica_rothera` */
        public static final int __tzdata_antarctica_rothera = 2131099850;
        /** `res/raw/__tzdata_antarctica_syowa` */
        public static final int __tzdata_antarctica_syowa = 2131099851;
        /** `res/raw/__tzdata_antarctica_troll` */
        public static final int __tzdata_antarctica_troll = 2131099852;
        /** `res/raw/__tzdata_antarctica_vostok` */
        public static final int __tzdata_antarctica_vostok = 2131099853;
        /** `res/raw/__tzdata_asia_aden` */
        public static final int __tzdata_asia_aden = 2131099854;
        /** `res/raw/__tzdata_asia_almaty` */
        public static final int __tzdata_asia_almaty = 2131099855;
        /** `res/raw/__tzdata_asia_amman` */
        public static final int __tzdata_asia_amman = 2131099856;
        /** `res/raw/__tzdata_asia_anadyr` */
        public static final int __tzdata_asia_anadyr = 2131099857;
        /** `res/raw/__tzdata_asia_aqtau` */
        public static final int __tzdata_asia_aqtau = 2131099858;
        /** `res/raw/__tzdata_asia_aqtobe` */
        public static final int __tzdata_asia_aqtobe = 2131099859;
        /** `res/raw/__tzdata_asia_ashgabat` */
        public static final int __tzdata_asia_ashgabat = 2131099860;
        /** `res/raw/__tzdata_asia_baghdad` */
        public static final int __tzdata_asia_baghdad = 2131099861;
        /** `res/raw/__tzdata_asia_bahrain` */
        public static final int __tzdata_asia_bahrain = 2131099862;
        /** `res/raw/__tzdata_asia_baku` */
        public static final int __tzdata_asia_baku = 2131099863;
        /** `res/raw/__tzdata_asia_bangkok` */
        public static final int __tzdata_asia_bangkok = 2131099864;
        /** `res/raw/__tzdata_asia_beirut` */
        public static final int __tzdata_asia_beirut = 2131099865;
        /** `res/raw/__tzdata_asia_bishkek` */
        public static final int __tzdata_asia_bishkek = 2131099866;
        /** `res/raw/__tzdata_asia_brunei` */
        public static final int __tzdata_asia_brunei = 2131099867;
        /** `res/raw/__tzdata_asia_chita` */
        public static final int __tzdata_asia_chita = 2131099868;
        /** `res/raw/__tzdata_asia_choibalsan` */
        public static final int __tzdata_asia_choibalsan = 2131099869;
        /** `res/raw/__tzdata_asia_chongqing` */
        public static final int __tzdata_asia_chongqing = 2131099870;
        /** `res/raw/__tzdata_asia_colombo` */
        public static final int __tzdata_asia_colombo = 2131099871;
        /** `res/raw/__tzdata_asia_damascus` */
        public static final int __tzdata_asia_damascus = 2131099872;
        /** `res/raw/__tzdata_asia_dhaka` */
        public static final int __tzdata_asia_dhaka = 2131099873;
        /** `res/raw/__tzdata_asia_dili` */
        public static final int __tzdata_asia_dili = 2131099874;
        /** `res/raw/__tzdata_asia_dubai` */
        public static final int __tzdata_asia_dubai = 2131099875;
        /** `res/raw/__tzdata_asia_dushanbe` */
        public static final int __tzdata_asia_dushanbe = 2131099876;
        /** `res/raw/__tzdata_asia_gaza` */
        public static final int __tzdata_asia_gaza = 2131099877;
        /** `res/raw/__tzdata_asia_harbin` */
        public static final int __tzdata_asia_harbin = 2131099878;
        /** `res/raw/__tzdata_asia_hebron` */
        public static final int __tzdata_asia_hebron = 2131099879;
        /** `res/raw/__tzdata_asia_ho_chi_minh` */
        public static final int __tzdata_asia_ho_chi_minh = 2131099880;
        /** `res/raw/__tzdata_asia_hong_kong` */
        public static final int __tzdata_asia_hong_kong = 2131099881;
        /** `res/raw/__tzdata_asia_hovd` */
        public static final int __tzdata_asia_hovd = 2131099882;
        /** `res/raw/__tzdata_asia_irkutsk` */
        public static final int __tzdata_asia_irkutsk = 2131099883;
        /** `res/raw/__tzdata_asia_jakarta` */
        public static final int __tzdata_asia_jakarta = 2131099884;
        /** `res/raw/__tzdata_asia_jayapura` */
        public static final int __tzdata_asia_jayapura = 2131099885;
        /** `res/raw/__tzdata_asia_jerusalem` */
        public static final int __tzdata_asia_jerusalem = 2131099886;
        /** `res/raw/__tzdata_asia_kabul` */
        public static final int __tzdata_asia_kabul = 2131099887;
        /** `res/raw/__tzdata_asia_kamchatka` */
        public static final int __tzdata_asia_kamchatka = 2131099888;
        /** `res/raw/__tzdata_asia_karachi` */
        public static final int __tzdata_asia_karachi = 2131099889;
        /** `res/raw/__tzdata_asia_kashgar` */
        public static final int __tzdata_asia_kashgar = 2131099890;
        /** `res/raw/__tzdata_asia_kathmandu` */
        public static final int __tzdata_asia_kathmandu = 2131099891;
        /** `res/raw/__tzdata_asia_khandyga` */
        public static final int __tzdata_asia_khandyga = 2131099892;
        /** `res/raw/__tzdata_asia_kolkata` */
        public static final int __tzdata_asia_kolkata = 2131099893;
        /** `res/raw/__tzdata_asia_krasnoyarsk` */
        public static final int __tzdata_asia_krasnoyarsk = 2131099894;
        /** `res/raw/__tzdata_asia_kuala_lumpur` */
        public static final int __tzdata_asia_kuala_lumpur = 2131099895;
        /** `res/raw/__tzdata_asia_kuching` */
        public static final int __tzdata_asia_kuching = 2131099896;
        /** `res/raw/__tzdata_asia_kuwait` */
        public static final int __tzdata_asia_kuwait = 2131099897;
        /** `res/raw/__tzdata_asia_macau` */
        public static final int __tzdata_asia_macau = 2131099898;
        /** `res/raw/__tzdata_asia_magadan` */
        public static final int __tzdata_asia_magadan = 2131099899;
        /** `res/raw/__tzdata_asia_makassar` */
        public static final int __tzdata_asia_makassar = 2131099900;
        /** `res/raw/__tzdata_asia_manila` */
        public static final int __tzdata_asia_manila = 2131099901;
        /** `res/raw/__tzdata_asia_muscat` */
        public static final int __tzdata_asia_muscat = 2131099902;
        /** `res/raw/__tzdata_asia_nicosia` */
        public static final int __tzdata_asia_nicosia = 2131099903;
        /** `res/raw/__tzdata_asia_novokuznetsk` */
        public static final int __tzdata_asia_novokuznetsk = 2131099904;
        /** `res/raw/__tzdata_asia_novosibirsk` */
        public static final int __tzdata_asia_novosibirsk = 2131099905;
        /** `res/raw/__tzdata_asia_omsk` */
        public static final int __tzdata_asia_omsk = 2131099906;
        /** `res/raw/__tzdata_asia_oral` */
        public static final int __tzdata_asia_oral = 2131099907;
        /** `res/raw/__tzdata_asia_phnom_penh` */
        public static final int __tzdata_asia_phnom_penh = 2131099908;
        /** `res/raw/__tzdata_asia_pontianak` */
        public static final int __tzdata_asia_pontianak = 2131099909;
        /** `res/raw/__tzdata_asia_pyongyang` */
        public static final int __tzdata_asia_pyongyang = 2131099910;
        /** `res/raw/__tzdata_asia_qatar` */
        public static final int __tzdata_asia_qatar = 2131099911;
        /** `res/raw/__tzdata_asia_qyzylorda` */
        public static final int __tzdata_asia_qyzylorda = 2131099912;
        /** `res/raw/__tzdata_asia_rangoon` */
        public static final int __tzdata_asia_rangoon = 2131099913;
        /** `res/raw/__tzdata_asia_riyadh` */
        public static final int __tzdata_asia_riyadh = 2131099914;
        /** `res/raw/__tzdata_asia_sakhalin` */
        public static final int __tzdata_asia_sakhalin = 2131099915;
        /** `res/raw/__tzdata_asia_samarkand` */
        public static final int __tzdata_asia_samarkand = 2131099916;
        /** `res/raw/__tzdata_asia_seoul` */
        public static final int __tzdata_asia_seoul = 2131099917;
        /** `res/raw/__tzdata_asia_shanghai` */
        public static final int __tzdata_asia_shanghai = 2131099918;
        /** `res/raw/__tzdata_asia_singapore` */
        public static final int __tzdata_asia_singapore = 2131099919;
        /** `res/raw/__tzdata_asia_srednekolymsk` */
        public static final int __tzdata_asia_srednekolymsk = 2131099920;
        /** `res/raw/__tzdata_asia_taipei` */
        public static final int __tzdata_asia_taipei = 2131099921;
        /** `res/raw/__tzdata_asia_tashkent` */
        public static final int __tzdata_asia_tashkent = 2131099922;
        /** `res/raw/__tzdata_asia_tbilisi` */
        public static final int __tzdata_asia_tbilisi = 2131099923;
        /** `res/raw/__tzdata_asia_tehran` */
        public static final int __tzdata_asia_tehran = 2131099924;
        /** `res/raw/__tzdata_asia_thimphu` */
        public static final int __tzdata_asia_thimphu = 2131099925;
        /** `res/raw/__tzdata_asia_tokyo` */
        public static final int __tzdata_asia_tokyo = 2131099926;
        /** `res/raw/__tzdata_asia_ulaanbaatar` */
        public static final int __tzdata_asia_ulaanbaatar = 2131099927;
        /** `res/raw/__tzdata_asia_urumqi` */
        public static final int __tzdata_asia_urumqi = 2131099928;
        /** `res/raw/__tzdata_asia_ust_nera` */
        public static final int __tzdata_asia_ust_nera = 2131099929;
        /** `res/raw/__tzdata_asia_vientiane` */
        public static final int __tzdata_asia_vientiane = 2131099930;
        /** `res/raw/__tzdata_asia_vladivostok` */
        public static final int __tzdata_asia_vladivostok = 2131099931;
        /** `res/raw/__tzdata_asia_yakutsk` */
        public static final int __tzdata_asia_yakutsk = 2131099932;
        /** `res/raw/__tzdata_asia_yekaterinburg` */
        public static final int __tzdata_asia_yekaterinburg = 2131099933;
        /** `res/raw/__tzdata_asia_yerevan` */
        public static final int __tzdata_asia_yerevan = 2131099934;
        /** `res/raw/__tzdata_atlantic_azores` */
        public static final int __tzdata_atlantic_azores = 2131099935;
        /** `res/raw/__tzdata_atlantic_bermuda` */
        public static final int __tzdata_atlantic_bermuda = 2131099936;
        /** `res/raw/__tzdata_atlantic_canary` */
        public static final int __tzdata_atlantic_canary = 2131099937;
        /** `res/raw/__tzdata_atlantic_cape_verde` */
        public static final int __tzdata_atlantic_cape_verde = 2131099938;
        /** `res/raw/__tzdata_atlantic_faroe` */
        public static final int __tzdata_atlantic_faroe = 2131099939;
        /** `res/raw/__tzdata_atlantic_madeira` */
        public static final int __tzdata_atlantic_madeira = 2131099940;
        /** `res/raw/__tzdata_atlantic_reykjavik` */
        public static final int __tzdata_atlantic_reykjavik = 2131099941;
        /** `res/raw/__tzdata_atlantic_south_georgia` */
        public static final int __tzdata_atlantic_south_georgia = 2131099942;
        /** `res/raw/__tzdata_atlantic_st_helena` */
        public static final int __tzdata_atlantic_st_helena = 2131099943;
        /** `res/raw/__tzdata_atlantic_stanley` */
        public static final int __tzdata_atlantic_stanley = 2131099944;
        /** `res/raw/__tzdata_australia_adelaide` */
        public static final int __tzdata_australia_adelaide = 2131099945;
        /** `res/raw/__tzdata_australia_brisbane` */
        public static final int __tzdata_australia_brisbane = 2131099946;
        /** `res/raw/__tzdata_australia_broken_hill` */
        public static final int __tzdata_australia_broken_hill = 2131099947;
        /** `res/raw/__tzdata_australia_currie` */
        public static final int __tzdata_australia_currie = 2131099948;
        /** `res/raw/__tzdata_australia_darwin` */
        public static final int __tzdata_australia_darwin = 2131099949;
        /** `res/raw/__tzdata_australia_eucla` */
        public static final int __tzdata_australia_eucla = 2131099950;
        /** `res/raw/__tzdata_australia_hobart` */
        public static final int __tzdata_australia_hobart = 2131099951;
        /** `res/raw/__tzdata_australia_lindeman` */
        public static final int __tzdata_australia_lindeman = 2131099952;
        /** `res/raw/__tzdata_australia_lord_howe` */
        public static final int __tzdata_australia_lord_howe = 2131099953;
        /** `res/raw/__tzdata_australia_melbourne` */
        public static final int __tzdata_australia_melbourne = 2131099954;
        /** `res/raw/__tzdata_australia_perth` */
        public static final int __tzdata_australia_perth = 2131099955;
        /** `res/raw/__tzdata_australia_sydney` */
        public static final int __tzdata_australia_sydney = 2131099956;
        /** `res/raw/__tzdata_cet` */
        public static final int __tzdata_cet = 2131099957;
        /** `res/raw/__tzdata_cst6cdt` */
        public static final int __tzdata_cst6cdt = 2131099958;
        /** `res/raw/__tzdata_eet` */
        public static final int __tzdata_eet = 2131099959;
        /** `res/raw/__tzdata_est` */
        public static final int __tzdata_est = 2131099960;
        /** `res/raw/__tzdata_est5edt` */
        public static final int __tzdata_est5edt = 2131099961;
        /** `res/raw/__tzdata_etc_gmt` */
        public static final int __tzdata_etc_gmt = 2131099962;
        /** `res/raw/__tzdata_etc_gmt_1` */
        public static final int __tzdata_etc_gmt_1 = 2131099963;
        /** `res/raw/__tzdata_etc_gmt_10` */
        public static final int __tzdata_etc_gmt_10 = 2131099964;
        /** `res/raw/__tzdata_etc_gmt_11` */
        public static final int __tzdata_etc_gmt_11 = 2131099965;
        /** `res/raw/__tzdata_etc_gmt_12` */
        public static final int __tzdata_etc_gmt_12 = 2131099966;
        /** `res/raw/__tzdata_etc_gmt_13` */
        public static final int __tzdata_etc_gmt_13 = 2131099967;
        /** `res/raw/__tzdata_etc_gmt_14` */
        public static final int __tzdata_etc_gmt_14 = 2131099968;
        /** `res/raw/__tzdata_etc_gmt_2` */
        public static final int __tzdata_etc_gmt_2 = 2131099969;
        /** `res/raw/__tzdata_etc_gmt_3` */
        public static final int __tzdata_etc_gmt_3 = 2131099970;
        /** `res/raw/__tzdata_etc_gmt_4` */
        public static final int __tzdata_etc_gmt_4 = 2131099971;
        /** `res/raw/__tzdata_etc_gmt_5` */
        public static final int __tzdata_etc_gmt_5 = 2131099972;
        /** `res/raw/__tzdata_etc_gmt_6` */
        public static final int __tzdata_etc_gmt_6 = 2131099973;
        /** `res/raw/__tzdata_etc_gmt_7` */
        public static final int __tzdata_etc_gmt_7 = 2131099974;
        /** `res/raw/__tzdata_etc_gmt_8` */
        public static final int __tzdata_etc_gmt_8 = 2131099975;
        /** `res/raw/__tzdata_etc_gmt_9` */
        public static final int __tzdata_etc_gmt_9 = 2131099976;
        /** `res/raw/__tzdata_etc_gmtplus1` */
        public static final int __tzdata_etc_gmtplus1 = 2131099977;
        /** `res/raw/__tzdata_etc_gmtplus10` */
        public static final int __tzdata_etc_gmtplus10 = 2131099978;
        /** `res/raw/__tzdata_etc_gmtplus11` */
        public static final int __tzdata_etc_gmtplus11 = 2131099979;
        /** `res/raw/__tzdata_etc_gmtplus12` */
        public static final int __tzdata_etc_gmtplus12 = 2131099980;
        /** `res/raw/__tzdata_etc_gmtplus2` */
        public static final int __tzdata_etc_gmtplus2 = 2131099981;
        /** `res/raw/__tzdata_etc_gmtplus3` */
        public static final int __tzdata_etc_gmtplus3 = 2131099982;
        /** `res/raw/__tzdata_etc_gmtplus4` */
        public static final int __tzdata_etc_gmtplus4 = 2131099983;
        /** `res/raw/__tzdata_etc_gmtplus5` */
        public static final int __tzdata_etc_gmtplus5 = 2131099984;
        /** `res/raw/__tzdata_etc_gmtplus6` */
        public static final int __tzdata_etc_gmtplus6 = 2131099985;
        /** `res/raw/__tzdata_etc_gmtplus7` */
        public static final int __tzdata_etc_gmtplus7 = 2131099986;
        /** `res/raw/__tzdata_etc_gmtplus8` */
        public static final int __tzdata_etc_gmtplus8 = 2131099987;
        /** `res/raw/__tzdata_etc_gmtplus9` */
        public static final int __tzdata_etc_gmtplus9 = 2131099988;
        /** `res/raw/__tzdata_etc_uct` */
        public static final int __tzdata_etc_uct = 2131099989;
        /** `res/raw/__tzdata_etc_utc` */
        public static final int __tzdata_etc_utc = 2131099990;
        /** `res/raw/__tzdata_europe_amsterdam` */
        public static final int __tzdata_europe_amsterdam = 2131099991;
        /** `res/raw/__tzdata_europe_andorra` */
        public static final int __tzdata_europe_andorra = 2131099992;
        /** `res/raw/__tzdata_europe_athens` */
        public static final int __tzdata_europe_athens = 2131099993;
        /** `res/raw/__tzdata_europe_belgrade` */
        public static final int __tzdata_europe_belgrade = 2131099994;
        /** `res/raw/__tzdata_europe_berlin` */
        public static final int __tzdata_europe_berlin = 2131099995;
        /** `res/raw/__tzdata_europe_brussels` */
        public static final int __tzdata_europe_brussels = 2131099996;
        /** `res/raw/__tzdata_europe_bucharest` */
        public static final int __tzdata_europe_bucharest = 2131099997;
        /** `res/raw/__tzdata_europe_budapest` */
        public static final int __tzdata_europe_budapest = 2131099998;
        /** `res/raw/__tzdata_europe_chisinau` */
        public static final int __tzdata_europe_chisinau = 2131099999;
        /** `res/raw/__tzdata_europe_copenhagen` */
        public static final int __tzdata_europe_copenhagen = 2131100000;
        /** `res/raw/__tzdata_europe_dublin` */
        public static final int __tzdata_europe_dublin = 2131100001;
        /** `res/raw/__tzdata_europe_gibraltar` */
        public static final int __tzdata_europe_gibraltar = 2131100002;
        /** `res/raw/__tzdata_europe_helsinki` */
        public static final int __tzdata_europe_helsinki = 2131100003;
        /** `res/raw/__tzdata_europe_istanbul` */
        public static final int __tzdata_europe_istanbul = 2131100004;
        /** `res/raw/__tzdata_europe_kaliningrad` */
        public static final int __tzdata_europe_kaliningrad = 2131100005;
        /** `res/raw/__tzdata_europe_kiev` */
        public static final int __tzdata_europe_kiev = 2131100006;
        /** `res/raw/__tzdata_europe_lisbon` */
        public static final int __tzdata_europe_lisbon = 2131100007;
        /** `res/raw/__tzdata_europe_london` */
        public static final int __tzdata_europe_london = 2131100008;
        /** `res/raw/__tzdata_europe_luxembourg` */
        public static final int __tzdata_europe_luxembourg = 2131100009;
        /** `res/raw/__tzdata_europe_madrid` */
        public static final int __tzdata_europe_madrid = 2131100010;
        /** `res/raw/__tzdata_europe_malta` */
        public static final int __tzdata_europe_malta = 2131100011;
        /** `res/raw/__tzdata_europe_minsk` */
        public static final int __tzdata_europe_minsk = 2131100012;
        /** `res/raw/__tzdata_europe_monaco` */
        public static final int __tzdata_europe_monaco = 2131100013;
        /** `res/raw/__tzdata_europe_moscow` */
        public static final int __tzdata_europe_moscow = 2131100014;
        /** `res/raw/__tzdata_europe_oslo` */
        public static final int __tzdata_europe_oslo = 2131100015;
        /** `res/raw/__tzdata_europe_paris` */
        public static final int __tzdata_europe_paris = 2131100016;
        /** `res/raw/__tzdata_europe_prague` */
        public static final int __tzdata_europe_prague = 2131100017;
        /** `res/raw/__tzdata_europe_riga` */
        public static final int __tzdata_europe_riga = 2131100018;
        /** `res/raw/__tzdata_europe_rome` */
        public static final int __tzdata_europe_rome = 2131100019;
        /** `res/raw/__tzdata_europe_samara` */
        public static final int __tzdata_europe_samara = 2131100020;
        /** `res/raw/__tzdata_europe_simferopol` */
        public static final int __tzdata_europe_simferopol = 2131100021;
        /** `res/raw/__tzdata_europe_sofia` */
        public static final int __tzdata_europe_sofia = 2131100022;
        /** `res/raw/__tzdata_europe_stockholm` */
        public static final int __tzdata_europe_stockholm = 2131100023;
        /** `res/raw/__tzdata_europe_tallinn` */
        public static final int __tzdata_europe_tallinn = 2131100024;
        /** `res/raw/__tzdata_europe_tirane` */
        public static final int __tzdata_europe_tirane = 2131100025;
        /** `res/raw/__tzdata_europe_uzhgorod` */
        public static final int __tzdata_europe_uzhgorod = 2131100026;
        /** `res/raw/__tzdata_europe_vaduz` */
        public static final int __tzdata_europe_vaduz = 2131100027;
        /** `res/raw/__tzdata_europe_vienna` */
        public static final int __tzdata_europe_vienna = 2131100028;
        /** `res/raw/__tzdata_europe_vilnius` */
        public static final int __tzdata_europe_vilnius = 2131100029;
        /** `res/raw/__tzdata_europe_volgograd` */
        public static final int __tzdata_europe_volgograd = 2131100030;
        /** `res/raw/__tzdata_europe_warsaw` */
        public static final int __tzdata_europe_warsaw = 2131100031;
        /** `res/raw/__tzdata_europe_zaporozhye` */
        public static final int __tzdata_europe_zaporozhye = 2131100032;
        /** `res/raw/__tzdata_europe_zurich` */
        public static final int __tzdata_europe_zurich = 2131100033;
        /** `res/raw/__tzdata_hst` */
        public static final int __tzdata_hst = 2131100034;
        /** `res/raw/__tzdata_indian_antananarivo` */
        public static final int __tzdata_indian_antananarivo = 2131100035;
        /** `res/raw/__tzdata_indian_chagos` */
        public static final int __tzdata_indian_chagos = 2131100036;
        /** `res/raw/__tzdata_indian_christmas` */
        public static final int __tzdata_indian_christmas = 2131100037;
        /** `res/raw/__tzdata_indian_cocos` */
        public static final int __tzdata_indian_cocos = 2131100038;
        /** `res/raw/__tzdata_indian_comoro` */
        public static final int __tzdata_indian_comoro = 2131100039;
        /** `res/raw/__tzdata_indian_kerguelen` */
        public static final int __tzdata_indian_kerguelen = 2131100040;
        /** `res/raw/__tzdata_indian_mahe` */
        public static final int __tzdata_indian_mahe = 2131100041;
        /** `res/raw/__tzdata_indian_maldives` */
        public static final int __tzdata_indian_maldives = 2131100042;
        /** `res/raw/__tzdata_indian_mauritius` */
        public static final int __tzdata_indian_mauritius = 2131100043;
        /** `res/raw/__tzdata_indian_mayotte` */
        public static final int __tzdata_indian_mayotte = 2131100044;
        /** `res/raw/__tzdata_indian_reunion` */
        public static final int __tzdata_indian_reunion = 2131100045;
        /** `res/raw/__tzdata_met` */
        public static final int __tzdata_met = 2131100046;
        /** `res/raw/__tzdata_mst` */
        public static final int __tzdata_mst = 2131100047;
        /** `res/raw/__tzdata_mst7mdt` */
        public static final int __tzdata_mst7mdt = 2131100048;
        /** `res/raw/__tzdata_pacific_apia` */
        public static final int __tzdata_pacific_apia = 2131100049;
        /** `res/raw/__tzdata_pacific_auckland` */
        public static final int __tzdata_pacific_auckland = 2131100050;
        /** `res/raw/__tzdata_pacific_bougainville` */
        public static final int __tzdata_pacific_bougainville = 2131100051;
        /** `res/raw/__tzdata_pacific_chatham` */
        public static final int __tzdata_pacific_chatham = 2131100052;
        /** `res/raw/__tzdata_pacific_chuuk` */
        public static final int __tzdata_pacific_chuuk = 2131100053;
        /** `res/raw/__tzdata_pacific_easter` */
        public static final int __tzdata_pacific_easter = 2131100054;
        /** `res/raw/__tzdata_pacific_efate` */
        public static final int __tzdata_pacific_efate = 2131100055;
        /** `res/raw/__tzdata_pacific_enderbury` */
        public static final int __tzdata_pacific_enderbury = 2131100056;
        /** `res/raw/__tzdata_pacific_fakaofo` */
        public static final int __tzdata_pacific_fakaofo = 2131100057;
        /** `res/raw/__tzdata_pacific_fiji` */
        public static final int __tzdata_pacific_fiji = 2131100058;
        /** `res/raw/__tzdata_pacific_funafuti` */
        public static final int __tzdata_pacific_funafuti = 2131100059;
        /** `res/raw/__tzdata_pacific_galapagos` */
        public static final int __tzdata_pacific_galapagos = 2131100060;
        /** `res/raw/__tzdata_pacific_gambier` */
        public static final int __tzdata_pacific_gambier = 2131100061;
        /** `res/raw/__tzdata_pacific_guadalcanal` */
        public static final int __tzdata_pacific_guadalcanal = 2131100062;
        /** `res/raw/__tzdata_pacific_guam` */
        public static final int __tzdata_pacific_guam = 2131100063;
        /** `res/raw/__tzdata_pacific_honolulu` */
        public static final int __tzdata_pacific_honolulu = 2131100064;
        /** `res/raw/__tzdata_pacific_johnston` */
        public static final int __tzdata_pacific_johnston = 2131100065;
        /** `res/raw/__tzdata_pacific_kiritimati` */
        public static final int __tzdata_pacific_kiritimati = 2131100066;
        /** `res/raw/__tzdata_pacific_kosrae` */
        public static final int __tzdata_pacific_kosrae = 2131100067;
        /** `res/raw/__tzdata_pacific_kwajalein` */
        public static final int __tzdata_pacific_kwajalein = 2131100068;
        /** `res/raw/__tzdata_pacific_majuro` */
        public static final int __tzdata_pacific_majuro = 2131100069;
        /** `res/raw/__tzdata_pacific_marquesas` */
        public static final int __tzdata_pacific_marquesas = 2131100070;
        /** `res/raw/__tzdata_pacific_midway` */
        public static final int __tzdata_pacific_midway = 2131100071;
        /** `res/raw/__tzdata_pacific_nauru` */
        public static final int __tzdata_pacific_nauru = 2131100072;
        /** `res/raw/__tzdata_pacific_niue` */
        public static final int __tzdata_pacific_niue = 2131100073;
        /** `res/raw/__tzdata_pacific_norfolk` */
        public static final int __tzdata_pacific_norfolk = 2131100074;
        /** `res/raw/__tzdata_pacific_noumea` */
        public static final int __tzdata_pacific_noumea = 2131100075;
        /** `res/raw/__tzdata_pacific_pago_pago` */
        public static final int __tzdata_pacific_pago_pago = 2131100076;
        /** `res/raw/__tzdata_pacific_palau` */
        public static final int __tzdata_pacific_palau = 2131100077;
        /** `res/raw/__tzdata_pacific_pitcairn` */
        public static final int __tzdata_pacific_pitcairn = 2131100078;
        /** `res/raw/__tzdata_pacific_pohnpei` */
        public static final int __tzdata_pacific_pohnpei = 2131100079;
        /** `res/raw/__tzdata_pacific_port_moresby` */
        public static final int __tzdata_pacific_port_moresby = 2131100080;
        /** `res/raw/__tzdata_pacific_rarotonga` */
        public static final int __tzdata_pacific_rarotonga = 2131100081;
        /** `res/raw/__tzdata_pacific_saipan` */
        public static final int __tzdata_pacific_saipan = 2131100082;
        /** `res/raw/__tzdata_pacific_tahiti` */
        public static final int __tzdata_pacific_tahiti = 2131100083;
        /** `res/raw/__tzdata_pacific_tarawa` */
        public static final int __tzdata_pacific_tarawa = 2131100084;
        /** `res/raw/__tzdata_pacific_tongatapu` */
        public static final int __tzdata_pacific_tongatapu = 2131100085;
        /** `res/raw/__tzdata_pacific_wake` */
        public static final int __tzdata_pacific_wake = 2131100086;
        /** `res/raw/__tzdata_pacific_wallis` */
        public static final int __tzdata_pacific_wallis = 2131100087;
        /** `res/raw/__tzdata_pst8pdt` */
        public static final int __tzdata_pst8pdt = 2131100088;
        /** `res/raw/__tzdata_wet` */
        public static final int __tzdata_wet = 2131100089;
        /** `res/raw/__tzdata_zoneinfomap` */
        public static final int __tzdata_zoneinfomap = 2131100090;
        /** `res/raw/breakfast_with_you_back_then_music` */
        public static final int breakfast_with_you_back_then_music = 2131100091;
        /** `res/raw/breakfast_with_you_shining_music` */
        public static final int breakfast_with_you_shining_music = 2131100092;
        /** `res/raw/breathing` */
        public static final int breathing = 2131100093;
        /** `res/raw/ffmpeg_pie_support` */
        public static final int ffmpeg_pie_support = 2131100094;
        /** `res/raw/gtm_analytics` */
        public static final int gtm_analytics = 2131100095;
        /** `res/raw/helium_voice_on` */
        public static final int helium_voice_on = 2131100096;
        /** `res/raw/vhs_background_sound` */
        public static final int vhs_background_sound = 2131100097;
    }
}
