#!/usr/bin/env python3
"""Writes the placeholder drawables named by the code into src/main/res/drawable.

Missing art becomes one solid <shape> per name (colours by role, see PALETTE), a <selector> or
<animation-list> where a control's state or an AnimationDrawable cast needs one, and a small PNG
(solid card plus the digit, drawn from a 5x7 dot font) where the code decodes a bitmap
(com.dorvovik.card3d TransNumCardView: num0_w_slim..num9_w_slim). No other art is drawn.
Run from the project root: python3 tools/gen_placeholder_res.py
"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable')
NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'

# Colours by role.
PALETTE = {
    'checked': '#43A047',      # selected / checked / switch on (default skin)
    'unchecked': '#B0BEC5',    # unselected / unchecked / switch off
    'active': '#FF7043',       # the active one of two tabs, selected price card stroke
    'icon': '#1E88E5',         # plain icons
    'avatar': '#90A4AE',
    'danger': '#E53935',       # delete
    'vip': '#FFC107',
    'card_sel': '#FFE0B2',     # selected price card fill (dark text stays readable)
    'card_unsel': '#F5F5F5',
}
# Skin colours (the same the code uses in TimerSkinManager.getWhiteNoiseColor; "0" is the default
# dark skin, which gets the orange accent so it shows on a dark background).
SKINS = {'0': '#FF7043', 'white': '#323C43', 'blue': '#01879C', 'red': '#F05557', 'yellow': '#F1BD7F'}
# Legend dots of the analysis screen: the same colours as AnalyzeViewModel.pointColors, in order.
POINT_COLORS = ['#FD856B', '#0471FF', '#D792EC', '#B9EC92', '#F0C274', '#22C286', '#F1DE6A', '#E94949',
                '#A84949', '#D54449', '#E23456', '#5F9F9F', '#B87333', '#42426F', '#70DBDB', '#00009C',
                '#EBC79E', '#FF2400', '#8E2323', '#238E68', '#6B4226', '#00FF7F', '#FF1CAE', '#38B0DE',
                '#CC3299', '#D8D8BF', '#99CC32', '#C0D9D9', '#215E21']


def shape(color, kind='rectangle', w=None, h=None, radius=None, stroke=None):
    parts = ['<shape %s android:shape="%s">' % (NS, kind), '    <solid android:color="%s" />' % color]
    if radius:
        parts.append('    <corners android:radius="%ddp" />' % radius)
    if stroke:  # (width in dp, colour)
        parts.append('    <stroke android:width="%ddp" android:color="%s" />' % stroke)
    if w:
        parts.append('    <size android:width="%ddp" android:height="%ddp" />' % (w, h or w))
    parts.append('</shape>')
    return '\n'.join(parts)


def write(name, body):
    with open(os.path.join(OUT, name + '.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')


def png(path, w, h, pixels):
    """pixels(x, y) -> (r, g, b, a); writes an RGBA PNG with zlib/struct only."""
    raw = bytearray()
    for y in range(h):
        raw.append(0)
        for x in range(w):
            raw.extend(pixels(x, y))

    def chunk(tag, data):
        c = tag + data
        return struct.pack('>I', len(data)) + c + struct.pack('>I', zlib.crc32(c) & 0xffffffff)

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(bytes(raw), 9)) + chunk(b'IEND', b''))


FONT = {  # 5x7 dot font, one string of 5 bits per row
    '0': ['01110', '10001', '10011', '10101', '11001', '10001', '01110'],
    '1': ['00100', '01100', '00100', '00100', '00100', '00100', '01110'],
    '2': ['01110', '10001', '00001', '00010', '00100', '01000', '11111'],
    '3': ['01110', '10001', '00001', '00110', '00001', '10001', '01110'],
    '4': ['00010', '00110', '01010', '10010', '11111', '00010', '00010'],
    '5': ['11111', '10000', '11110', '00001', '00001', '10001', '01110'],
    '6': ['00110', '01000', '10000', '11110', '10001', '10001', '01110'],
    '7': ['11111', '00001', '00010', '00100', '01000', '01000', '01000'],
    '8': ['01110', '10001', '10001', '01110', '10001', '10001', '01110'],
    '9': ['01110', '10001', '10001', '01111', '00001', '00010', '01100'],
}


def digit_card(path, d, w=240, h=400):
    # Card fill dark slate, digit white; TransNumCardView decodes these with inSampleSize 4.
    cw, ch = 32, 44                      # one dot of the font
    x0, y0 = (w - 5 * cw) // 2, (h - 7 * ch) // 2
    rows = FONT[d]
    bg, fg = (0x26, 0x32, 0x38, 0xff), (0xff, 0xff, 0xff, 0xff)

    def px(x, y):
        gx, gy = (x - x0), (y - y0)
        if 0 <= gx < 5 * cw and 0 <= gy < 7 * ch and rows[gy // ch][gx // cw] == '1':
            return fg
        return bg
    png(path, w, h, px)


def main():
    os.makedirs(OUT, exist_ok=True)
    P = PALETTE
    # Analysis guide overlays (ImageView.setImageResource): one translucent hue per period.
    for n, c in (('day', '#B31E88E5'), ('week', '#B343A047'), ('month', '#B3FB8C00'), ('year', '#B38E24AA')):
        write('bg_analyze_' + n, shape(c, w=240, h=160, radius=12))
    # Highlight behind the chosen clock style (setBackgroundResource on the selected item only).
    write('clockstyle_radius_bg', shape(P['checked'], radius=8))
    write('ic_clock_style_preview_default', shape('#263238', w=80, h=120, radius=6))
    write('ic_clock_style_preview_1', shape('#5D4037', w=80, h=120, radius=6))
    # StudyCountDownActivity swaps these two pairs by hand (press = the active mode).
    write('count_down_normal', shape(P['unchecked'], w=40, radius=8))
    write('count_down_press', shape(P['active'], w=40, radius=8))
    write('tomato_normal', shape(P['unchecked'], 'oval', w=40))
    write('tomato_press', shape(P['active'], 'oval', w=40))
    # TaskActivity list fold marks: up = open, down = closed.
    write('up', shape(P['icon'], w=20, radius=3))
    write('down', shape(P['unchecked'], w=20, radius=3))
    # SetDelayLowLightDialog check marks.
    write('finish', shape(P['checked'], 'oval', w=20))
    write('unfinish', shape(P['unchecked'], 'oval', w=20))
    write('ic_head', shape(P['avatar'], 'oval', w=48))
    write('ic_vip_bg', shape(P['vip'], radius=8))
    write('menu_dete', shape(P['danger'], radius=4))
    # Skin swatches (ColorStylePreviewAdapter): default is the dark skin.
    for n, c in (('default', '#212121'), ('blue', '#01879C'), ('red', '#F05557'), ('yellow', '#F1BD7F')):
        write('ic_skin_color_' + n, shape(c, 'oval', w=40))
    write('ic_skin_color_white', shape('#FFFFFF', 'oval', w=40, stroke=(1, P['unchecked'])))
    for i, c in enumerate(POINT_COLORS):
        write('point_radius_bg_%d' % i, shape(c, 'oval', w=10))
    # Price cards: set by hand on the chosen / other items.
    write('price_select_radius_bg', card(P['card_sel'], P['active']))
    write('price_unselect_radius_bg', card(P['card_unsel'], P['unchecked']))
    write('price_staypay_select_radius_bg', card(P['card_sel'], P['active']))
    write('price_staypay_unselect_radius_bg', card(P['card_unsel'], P['unchecked']))
    # Per-skin drawables picked by TimerSkinManager (checked/unchecked chosen by the code).
    for skin, c in SKINS.items():
        pre = 's_%s_' % skin
        off = '#78909C' if skin == '0' else P['unchecked']
        write(pre + 'analyze_type_bg', shape(c, radius=14))
        write(pre + 'top_menu_radius_bg', shape('#40' + c[1:], radius=16))
        write(pre + 'playretry_checked', shape(c, 'oval', w=28))
        write(pre + 'playretry_unchecked', shape(off, 'oval', w=28))
        for cat in ('city', 'music', 'nature', 'rain', 'zoon'):
            write(pre + cat + '_checked', shape(c, w=36, radius=8))
            write(pre + cat + '_unchecked', shape(off, w=36, radius=8))
        if skin != '0':
            # play = not playing (round), play_pause = playing (square)
            write(pre + 'play', shape(c, 'oval', w=56))
            write(pre + 'play_pause', shape(c, w=56, radius=10))
    write('ic_play', shape(SKINS['0'], 'oval', w=56))
    write('ic_play_pause', shape(SKINS['0'], w=56, radius=10))
    # Switches (SettingActivity via getSwitchDrawableId): ringt/right = on, left = off.
    write('ringt', shape(P['checked'], w=44, h=24, radius=12))
    write('left', shape(P['unchecked'], w=44, h=24, radius=12))
    for skin in ('white', 'blue', 'red', 'yellow'):
        on = 'skin_%s_%s' % (skin, 'right' if skin == 'blue' else 'ringt')
        write(on, shape(SKINS[skin], w=44, h=24, radius=12))
        write('skin_%s_left' % skin, shape(P['unchecked'], w=44, h=24, radius=12))
    # com.pelverix.body (IAboutView switches) and com.bratalia.appwall (toolbar icons).
    write('switchopen_bg', shape(P['checked'], w=44, h=24, radius=12))
    write('switchclose_bg', shape(P['unchecked'], w=44, h=24, radius=12))
    write('app_wall_back', shape(P['icon'], w=24, radius=3))
    write('app_wall_setting', shape(P['icon'], 'oval', w=24))
    # Offered to the layouts: state drawables and the home screen's white-noise AnimationDrawable.
    write('ph_button_state_bg', selector([('android:state_enabled="false"', P['unchecked']),
                                          ('android:state_pressed="true"', P['active']),
                                          ('', P['icon'])], radius=20))
    write('ph_check_state', selector([('android:state_checked="true"', P['checked']),
                                      ('', P['unchecked'])], w=24))
    write('ph_selected_state_bg', selector([('android:state_selected="true"', P['active']),
                                            ('', P['card_unsel'])], radius=8))
    write('ph_white_noise_anim', '\n'.join(
        ['<animation-list %s android:oneshot="false">' % NS]
        + ['    <item android:duration="300">\n        %s\n    </item>' % shape(c, 'oval', w=24).replace(
            '\n', '\n        ').replace(' ' + NS, '') for c in ('#FFFF7043', '#B3FF7043', '#66FF7043')]
        + ['</animation-list>']))
    # com.dorvovik.card3d digit cards: decoded as bitmaps, so PNGs.
    for d in '0123456789':
        digit_card(os.path.join(OUT, 'num%s_w_slim.png' % d), d)


def card(fill, stroke):
    return ('<shape %s android:shape="rectangle">\n    <solid android:color="%s" />\n'
            '    <corners android:radius="10dp" />\n    <stroke android:width="2dp" android:color="%s" />\n'
            '</shape>') % (NS, fill, stroke)


def selector(states, w=None, radius=None):
    lines = ['<selector %s>' % NS]
    for attr, color in states:
        s = shape(color, w=w, radius=radius).replace(' ' + NS, '').replace('\n', '\n        ')
        lines.append('    <item%s>\n        %s\n    </item>' % ((' ' + attr) if attr else '', s))
    lines.append('</selector>')
    return '\n'.join(lines)


if __name__ == '__main__':
    main()
