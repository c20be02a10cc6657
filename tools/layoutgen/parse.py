"""Collects, per layout, the view ids and types the code needs (binding classes, ButterKnife, findViewById) into target/lay_all.json."""
import os
HERE=os.path.dirname(os.path.abspath(__file__))
ROOT=os.path.abspath(os.path.join(HERE,"..",".."))
import re,glob,os,json,sys
SRC=os.path.join(ROOT,'src/main/java/com/cytedex/timer')
def snake(n): return re.sub(r'(?<!^)([A-Z])', r'_\1', n).lower()
lay={}   # layout -> {'root':type,'rootid':id,'views':[(id,type,include,source)]}
def add(l,i,t,inc=None,src=''):
    d=lay.setdefault(l,{'root':None,'rootid':None,'views':[]})
    d['views'].append((i,t,inc,src))
NUMLAY={'2131492894':'activity_buyknow','2131492896':'activity_login_wx','2131492909':'activity_userinfo','2131492929':'dialog_del_sure'}
for f in sorted(glob.glob(SRC+'/databinding/*.java')):
    cls=os.path.basename(f)[:-5]; t=open(f).read()
    m=re.search(r'inflater\.inflate\((?:R\.layout\.(\w+)|(\d+))',t)
    if m: l=m.group(1) or NUMLAY[m.group(2)]
    else: l=snake(cls[:-7])
    rt=re.search(r'private (?:final )?(\w+) rootView;',t).group(1)
    d=lay.setdefault(l,{'root':None,'rootid':None,'views':[]}); d['root']=rt; d['binding']=cls
    body=t[t.find('bind(@NonNull View rootView)'):]
    body=re.sub(r'//[^\n]*','',body)
    cur=None; last=None
    for m in re.finditer(r'\b\w+ = (?:R\.id\.(\w+)|(\d+));|(\w+) (\w+) = ViewBindings\.findChildViewById\(rootView, \w+\)|(\w+) \w+ = (\w+)\.bind\((\w+)\)',body):
        if m.group(1) or m.group(2): cur=m.group(1) or ('#'+m.group(2))
        elif m.group(3):
            add(l,cur,m.group(3),None,cls); last=m.group(4)
        else:
            assert m.group(7)==last,(f,m.group(0))
            v=lay[l]['views'][-1]; lay[l]['views'][-1]=(v[0],v[1],snake(m.group(6)[:-7]),v[3])
    m=re.search(r'(\w+) (\w+) = \(\w+\) rootView;',body)
    if m: d['rootid']=m.group(2)
json.dump(lay,open(os.path.join(ROOT,'target/lay_db.json'),'w'),indent=1)
for l,d in sorted(lay.items()): print(l,d['root'],d['rootid'],len(d['views']),[v[0] for v in d['views'] if v[2]])

# ---------- ButterKnife ViewBinding classes ----------
J=os.path.join(ROOT,'src/main/java/')
BK={'MainActivity':'activity_main','activity/CountDownActivity':'activity_count_down','activity/RingActivity':'tomato_pupview',
'activity/SettingActivity':'activity_setting','activity/StudyActivity':'activity_study','activity/StudyCountDownActivity':'activity_study_count_down',
'activity/TaskActivity':'activity_task','activity/TimeActivity':'activity_time','activity/TomatoActivity':'activity_tomato','activity/WebActivity':'activity_web',
'adapter/StudyRecAdapter$ViewHolder':'study_rec_first_item','adapter/TaskFinishRecAdapter$ViewHolder':'task_rec_first_item','adapter/TaskRecAdapter$ViewHolder':'task_rec_item',
'view/MottoDialog':'dialog_motto','view/OptionBottomDialog':'dialog_tasks','view/QuiteOptionBottomDialog':'dialog_offline',
'view/ReciprocalOrMottoDialog':'reciprocal_pupview','view/ReciprocalSelectDialog':'reciprocal_selet_pupview','view/SetRingsDialog':'rings_pupview',
'view/StudyOptionBottomDialog':'popu_study_option','view/TimePickerDialog':'time_picker_pupview','view/TomatoCancelDialog':'tomato_cancel_dialog','view/TomatoDialog':'tomato_dialog',
'view/EditOptionBottomDialog':None}
for k,l in BK.items():
    if l is None: continue
    t=re.sub(r'//[^\n]*','',open(SRC+'/'+k+'_ViewBinding.java').read())
    for m in re.finditer(r'\(\s*(?:source|view),\s*[\w.]*?R\.id\.(\w+),\s*"[^"]*"(?:,\s*([\w.]+)\.class)?',t):
        add(l,m.group(1),m.group(2) or 'View',None,k.split('/')[-1]+'_VB')
    # target class annotations
    tf=SRC+'/'+k.split('$')[0]+'.java'
    if not os.path.exists(tf): continue
    t=re.sub(r'//[^\n]*','',open(tf).read())
    for m in re.finditer(r'@BindView\(R\.id\.(\w+)\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|static|final)\s+)*([\w.]+)(?:<[^>]*>)?\s+\w+\s*;',t):
        add(l,m.group(1),m.group(2).split('.')[-1] if m.group(2).startswith('android') else m.group(2),None,k.split('/')[-1]+'@Bind')
    for m in re.finditer(r'@OnClick\(\{?([^)]*)\}?\)',t):
        for i in re.findall(r'R\.id\.(\w+)|(\d+)',m.group(1)):
            add(l,i[0] or '#'+i[1],'View',None,k.split('/')[-1]+'@OnClick')
# ---------- findViewById users ----------
FV={'activity/SplashActivity.kt':'activity_splash','activity/StudyAnalyzeActivity.kt':'activity_study_analyze','activity/SubHelpActivity.java':'activity_subhelp',
'account/pay/PriceActivity.kt':'item_price_2','account/pay/PayOrderListAdapter.kt':'pay_order_item_layout','adapter/AnalyzeAdapter.kt':'item_study_analyze',
'adapter/MeterAdapter.java':'item_meter_layout','dialog/LoadingDialog.kt':'dialog_loading','dialog/StayPayDialog.kt':'item_price_staypay',
'skin/ClockStylePreviewAdapter.kt':'item_color_skin','skin/ColorStylePreviewAdapter.kt':'item_clockstyle_skin','timepiece_dialog/TimepieceRingActivity.java':'dialog_timepiece_layout',
'view/FlipCardTime1View.java':'layout_fliptime_1','view/SetSkinDialog.kt':'set_background_pupview','view/SkinClockColorPopView.kt':'popwin_skin_menu',
'view/TomatoCancelDialog.java':'tomato_cancel_dialog','view/TomatoDialog.java':'tomato_dialog','view/TomatoOptionBottomDialog.java':'tomato_pupview',
'view/SetRingsDialog.java':'rings_pupview','activity/WhiteNoiseActivity.kt':'item_noise_sound',
'activity/StudyInfoActivity.kt':None,'activity/SubManagerActivity.kt':None,'view/SetDelayLowLightDialog.kt':None,
'../../../ui/skin/SkinPopup.kt':'popup_window_skin','../../../app/ui/PermissionPopup.kt':'popwin_permission_alert','../../../app/splash/SplashView.kt':'splash_layout',
'../../../app/privacy/NoJoinDialog.java':'no_join_dialog','../../../app/privacy/PrivacyDialog.java':'privacy_dialog',
'../../../com/pelverix/body/AboutActivity.java':'ido_toolbox_about','../../../com/pelverix/body/IAboutView.java':'ido_about_more',
'../../../com/bratalia/appwall/AppWallFragment.kt':'fragment_app_wall','../../../com/bratalia/appwall/AppWallActivity.kt':'activity_app_wall',
'../../../com/tools/permissions/library/easypermissions/PermissionDialogFragment.java':'permission_dialog_rationale',
'../../../com/tools/permissions/library/easypermissions/RationaleDialogFragmentCompat.java':'permission_dialog_rationale'}
fv_unres=[]
for k,l in FV.items():
    t=re.sub(r'//[^\n]*','',open(SRC+'/'+k).read())
    for m in re.finditer(r'R\.id\.(\w+)',t):
        i=m.group(1); pre=t[max(0,m.start()-160):m.start()]; post=t[m.end():m.end()+60]
        ty=None
        mm=re.search(r'findViewById<([\w.]+)>\($',pre) or re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.]*findViewById\($',pre) \
           or re.search(r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*(?:=|by lazy\s*\{)\s*[\w.?!]*findViewById\($',pre) \
           or re.search(r'([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*findViewById\($',pre)
        if mm: ty=mm.group(1)
        else:
            mm=re.match(r'\)\s*as\??\s*([\w.]+)',post)
            if mm: ty=mm.group(1)
        if not re.search(r'findViewById(?:<[^>]*>)?\($',pre): 
            fv_unres.append((k,i,'NOTFVB',pre[-60:].replace('\n',' ')))
        lname=l or '?'
        add(lname,i,ty or '?',None,k.split('/')[-1])
json.dump(lay,open(os.path.join(ROOT,'target/lay_all.json'),'w'),indent=1)
for x in fv_unres: print('UNRES',x)
# split the multi-layout files
SPLIT={'StudyInfoActivity.kt':({'back_click','listview','root_layout','imgDel'},'activity_studyinfo','item_study_info'),
'SubManagerActivity.kt':({'vip_type_txt','vip_days','cur_price_txt','origin_price_txt','goodPriceTxt','bg','root'},'item_price_2','activity_sub_manager'),
'SetDelayLowLightDialog.kt':({'cancel_diss','listview'},'delaylowlight_pupview','item_delaytime_layout')}
for v in lay.pop('?')['views']:
    s,a,b=SPLIT[v[3]]
    add(a if v[0] in s else b,*v)
json.dump(lay,open(os.path.join(ROOT,'target/lay_all.json'),'w'),indent=1)
